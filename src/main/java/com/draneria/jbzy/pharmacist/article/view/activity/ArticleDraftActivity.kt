/*
 * Shows the pharmacist's draft articles as a paged list that can be refreshed, extended, edited
 * and deleted. Every load goes through presenter.getMineArticle with the fixed page size and the
 * current page, and success either replaces or appends to the adapter depending on that page.
 * Editing opens ArticlePublishActivity through an activity-result launcher. A RESULT_OK return,
 * like a finished delete, resets to page 1 and reloads.
 */
package com.draneria.jbzy.pharmacist.article.view.activity

import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import com.afollestad.materialdialogs.MaterialDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.draneria.base.utils.finish
import com.draneria.base.utils.intent
import com.draneria.jbzy.pharmacist.article.R
import com.draneria.jbzy.pharmacist.article.contract.ArticleDraftContract
import com.draneria.jbzy.pharmacist.article.databinding.ActivityArticleDraftBinding
import com.draneria.jbzy.pharmacist.article.entity.ArticleEntity
import com.draneria.jbzy.pharmacist.article.presenter.ArticleDraftPresenter
import com.draneria.jbzy.pharmacist.article.view.adapter.ArticleDraftAdapter
import com.draneria.mvp.BaseMVPListActivity

class ArticleDraftActivity :
    BaseMVPListActivity<ArticleDraftPresenter, ActivityArticleDraftBinding>(), ArticleDraftContract.View {

    private val limit: Int = 10
    /**
     * One-based page index: when it is 1 the next success replaces the list, and any higher value
     * makes it append.
     */
    private var page = 1
    override fun obtainData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setTitleName(getString(R.string.home_draft_article))
        initAdapter()
        loadData()
    }

    override fun initListLayout(): View {
        return binding.root
    }

    private val adapter by lazy {
        ArticleDraftAdapter()
    }


    private fun initAdapter() {
        adapter.addChildClickViewIds(R.id.itemIvbEdit, R.id.itemIvbDelete)
        recyclerView.adapter = adapter


        // The edit and delete icons only fire here because their ids were registered with
        // addChildClickViewIds just above.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as ArticleEntity
            when (view.id) {
                R.id.itemIvbEdit -> {
                    /**编辑*/
                    editLaunch.launch(intent<ArticlePublishActivity>() {
                        // A null article id is sent as an empty string.
                        putExtras(ArticlePublishActivity.getParams(data.id ?: ""))
                    })
                }
                R.id.itemIvbDelete -> {
                    /**删除*/
                    MaterialDialog(activity)
                        .title(text = "删除")
                        .message(text = "删除后不可恢复，确定要删除该数据？")
                        .positiveButton(text = "确认") {
                            // The delete request is sent only after the user confirms; the list
                            // reloads later from deleteSuccess, not here.
                            delete(data.id ?: "")
                            it.dismiss()
                        }
                        .negativeButton(text = "取消") {
                            it.dismiss()
                        }.show()
                }
            }
        }
        // Tapping anywhere else on a row opens the same editor as the edit icon.
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as ArticleEntity
            editLaunch.launch(intent<ArticlePublishActivity>() {
                putExtras(ArticlePublishActivity.getParams(data.id ?: ""))
            })
        }
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, which
     * registerForActivityResult requires; any result other than RESULT_OK leaves the list as it
     * is.
     */
    private val editLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            page = 1
            loadData()
        }
    }



    private fun loadData() {
        presenter.getMineArticle(limit, page)
    }

    fun delete(id: String) {
        presenter.deleteArticle(id)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: with page at 2, a load-more requests page 3 with limit 10, and its success
        // appends those rows.
        page++
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadData()
    }

    override fun success(list: MutableList<ArticleEntity>) {
        rootRefresh.finish(list, adapter)
        // Page 1 replaces the adapter contents with setList; page 2 or above appends with addData.
        page.takeIf { it > 1 }?.let {
            adapter.addData(list)
        } ?: adapter.setList(list)
    }

    override fun deleteSuccess() {
        page = 1
        loadData()
    }

}
