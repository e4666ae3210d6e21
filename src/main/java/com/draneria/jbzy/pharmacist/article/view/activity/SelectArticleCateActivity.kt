/*
 * Shows a list of article categories fetched by the presenter and hands the one the user taps back
 * to the calling screen. obtainData wires the adapter before asking the presenter for categories,
 * and the presenter's answer arrives through success, which fills the adapter. Tapping a row puts
 * that IdAndNameEntity into the result Intent with RESULT_OK and closes the screen, so the caller
 * must have started this activity for a result to receive it.
 */
package com.draneria.jbzy.pharmacist.article.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.draneria.base.utils.intent
import com.draneria.jbzy.pharmacist.article.R
import com.draneria.jbzy.pharmacist.article.contract.SelectArticleCateContract
import com.draneria.jbzy.pharmacist.article.databinding.ActivitySelectArticleCateBinding
import com.draneria.jbzy.pharmacist.article.entity.IdAndNameEntity
import com.draneria.jbzy.pharmacist.article.presenter.SelectArticleCatePresenter
import com.draneria.jbzy.pharmacist.article.view.adapter.TextAdapter
import com.draneria.mvp.BaseMVPListActivity

/**
 * Description:选择文章类型
 */
class SelectArticleCateActivity : BaseMVPListActivity<SelectArticleCatePresenter, ActivitySelectArticleCateBinding>(),
    SelectArticleCateContract.View {
    companion object {
        /**
         * The extra key under which the chosen category is returned; the caller reads the entity
         * back with this same key.
         */
        const val PARAM_ENTITY = "PARAM_ENTITY"
    }

    private val adapter by lazy { TextAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setTitleName(getString(R.string.home_hint_select_cate))
    }

    override fun obtainData() {
        initAdapter()
        loadData()
    }

    private fun loadData() {
        presenter.articleListCate()
    }

    private fun initAdapter() {
        // Pull-to-refresh and load-more are both switched off because the list is loaded once,
        // which is why onRefresh and onLoadMore can stay empty.
        rootRefresh.setEnableRefresh(false)
        rootRefresh.setEnableLoadMore(false)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            val entity = adapter.getItem(position) as IdAndNameEntity
            setResult(Activity.RESULT_OK, intent {
                putExtra(PARAM_ENTITY, entity)
            })
            finish()
        }
    }

    override fun initListLayout(): View = binding.root

    override fun success(list: MutableList<IdAndNameEntity>) {
        adapter.setList(list)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }
}
