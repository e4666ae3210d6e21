/*
 * Shows a recommended article list under a rich-text notice, and sends taps to article pages and
 * to the publish, draft and own-article screens. initView builds the adapter. obtainData then asks
 * the presenter for the list, renders the notice and wires the buttons. The presenter answers
 * through success, which ends any refresh indicator and replaces the adapter's data.
 * Pull-to-refresh repeats both loads, and load-more is switched off, so the list is shown as a
 * single page.
 */
package com.draneria.jbzy.pharmacist.article.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.draneria.base.activity.WebActivity
import com.draneria.base.activity.WebActivity.Companion.WebUrlParam
import com.draneria.base.utils.intent
import com.draneria.base.view.RichTextImpl
import com.draneria.jbzy.pharmacist.article.contract.ArticleContract
import com.draneria.jbzy.pharmacist.article.databinding.FragmentArticleBinding
import com.draneria.jbzy.pharmacist.article.entity.RecommendEntity
import com.draneria.jbzy.pharmacist.article.presenter.ArticlePresenter
import com.draneria.jbzy.pharmacist.article.view.activity.ArticleDraftActivity
import com.draneria.jbzy.pharmacist.article.view.activity.ArticleMineActivity
import com.draneria.jbzy.pharmacist.article.view.activity.ArticlePublishActivity
import com.draneria.jbzy.pharmacist.article.view.adapter.ArticleListAdapter
import com.draneria.mvp.BaseMVPFragment
import com.zzhoujay.richtext.RichText

class ArticleFragment : BaseMVPFragment<ArticlePresenter, FragmentArticleBinding>(),
    ArticleContract.View {

    private var articleAdapter: ArticleListAdapter? = null

    /**
     * The adapter is created and attached here. success reaches it through a safe call, so a
     * result that arrives while it is still null is dropped.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initAdapter()
    }

    override fun obtainData() {
        loadData()
        // Only pull-to-refresh stays active, so the load-more callback below is not expected to
        // fire.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //无下一页数据
            }
        })
        binding.ivPublishArticle.setOnClickListener {
            startActivity(Intent(activity, ArticlePublishActivity::class.java))
        }
        binding.ivDraftArticle.setOnClickListener {
            startActivity(Intent(activity, ArticleDraftActivity::class.java))
        }
        binding.ivMineArticle.setOnClickListener {
            startActivity(Intent(activity, ArticleMineActivity::class.java))
        }
    }

    private fun initAdapter() {
        articleAdapter = ArticleListAdapter()
        binding.rvArticle.adapter = articleAdapter
        // Each row opens WebActivity in article mode and passes the row's id under the artId key.
        articleAdapter!!.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as RecommendEntity
            startActivity(activity?.intent<WebActivity> {
                putExtras(
                    WebActivity.params(
                        WebUrlParam.Type.WEB_TYPE_ARTICLE,
                        mutableMapOf("artId" to (item.id ?: ""))
                    )
                )
            })
        }
    }

    override fun success(list: MutableList<RecommendEntity>) {
        // Both finish calls run so whichever indicator is showing stops. setNewInstance then swaps
        // in the whole list rather than appending to it.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        articleAdapter?.setNewInstance(list)
    }

    private fun loadData() {
        presenter.getRecommend()
        // The notice is requested alongside the list. Null or empty content leaves tvContent as it
        // was.
        RichTextImpl.systemInfo(13) {
            if (it.content.isNullOrEmpty()) return@systemInfo
            // Links inside the notice open WebActivity with the raw URL under the url key.
            // Returning true marks the click as handled.
            RichText.from(it.content).urlClick { url ->
                val bundle = Bundle()
                bundle.putString("url", url)
                val intent = Intent(activity, WebActivity::class.java).putExtras(bundle)
                startActivity(intent)
                return@urlClick true
            }.into(binding.tvContent)
        }
    }
}
