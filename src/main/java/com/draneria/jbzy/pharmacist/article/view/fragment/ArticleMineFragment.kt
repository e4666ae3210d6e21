/*
 * Pages through the user's own articles in a refreshable list and lets each row be opened or
 * deleted. The page field is the shared cursor: refresh and deletion reset it to 1 and load-more
 * increments it. loadData sends it with a fixed limit of 10 and the isReview filter. The presenter
 * replies through success, which appends for pages above 1 and replaces the list otherwise, and
 * through deleteSuccess, which reloads from the first page.
 */
package com.draneria.jbzy.pharmacist.article.view.fragment

import android.os.Bundle
import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.draneria.base.activity.WebActivity
import com.draneria.base.activity.WebActivity.Companion.WebUrlParam
import com.draneria.base.utils.finish
import com.draneria.base.utils.intent
import com.draneria.jbzy.pharmacist.article.R
import com.draneria.jbzy.pharmacist.article.contract.ArticleMineContract
import com.draneria.jbzy.pharmacist.article.databinding.FragmentArticleMineBinding
import com.draneria.jbzy.pharmacist.article.entity.ArticleEntity
import com.draneria.jbzy.pharmacist.article.presenter.ArticleMinePresenter
import com.draneria.jbzy.pharmacist.article.view.adapter.ArticleMineAdapter
import com.draneria.mvp.BaseMVPListFragment

/**
 * isReview is passed unchanged to every list request, so each instance shows one filtered list.
 * It is kept in the arguments, so a fragment the system recreates shows the same list.
 */
class ArticleMineFragment() :
    BaseMVPListFragment<ArticleMinePresenter, FragmentArticleMineBinding>(), ArticleMineContract.View {
    constructor(isReview: Int) : this() {
        arguments = Bundle().apply { putInt("isReview", isReview) }
    }
    /**
     * This is read lazily, on the first request, so the arguments set by the secondary constructor
     * are already in place.
     */
    private val isReview by lazy { requireArguments().getInt("isReview") }
    private val adapter by lazy { ArticleMineAdapter() }
    private var page = 1
    private val limit = 10

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initAdapter()
    }

    override fun obtainData() {
        loadData()
    }

    private fun loadData() {
        presenter.getMineArticle(limit, page, isReview)
    }

    private fun initAdapter() {
        // The delete button has to be registered as a child click id, or the child listener below
        // never receives its taps.
        adapter.addChildClickViewIds(R.id.itemIvbDelete)
        recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { mAdapter, view, position ->
            when (view.id) {
                R.id.itemIvbDelete -> {
                    val item = mAdapter.getItem(position) as ArticleEntity
                    // The row is not removed locally. It disappears only when deleteSuccess
                    // reloads page 1.
                    presenter.deleteArticle(item.id ?: "")
                }
            }
        }
        adapter.setOnItemClickListener { mAdapter, _, position ->
            val item = mAdapter.getItem(position) as ArticleEntity
            startActivity(activity.intent<WebActivity> {
                putExtras(
                    WebActivity.params(
                        WebUrlParam.Type.WEB_TYPE_ARTICLE,
                        mutableMapOf("artId" to (item.id ?: ""))
                    )
                )
            })
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number rises before the request, so the call carries the next page, for example
        // 1 becomes 2.
        page++
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadData()
    }

    override fun success(list: List<ArticleEntity>) {
        rootRefresh.finish(list, adapter)
        // A reply after load-more moved page to 3 is appended to the existing rows. A reply for
        // page 1, after a refresh or a delete, replaces them all.
        if (page > 1) {
            adapter.addData(list)
        } else {
            adapter.setList(list)
        }
    }

    override fun deleteSuccess() {
        // Resetting to 1 makes success replace the whole list, which drops the deleted row and any
        // later pages loaded before.
        page = 1
        loadData()
    }
}
