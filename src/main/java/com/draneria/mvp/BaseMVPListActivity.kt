package com.draneria.mvp

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.draneria.mvp.base.IBasePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * A list screen: its layout from initListLayout() holds the refresh layout (id rootRefresh) and
 * the list (id rootRecycler), whose pull-to-refresh and load-more reach onRefresh and onLoadMore.
 */
abstract class BaseMVPListActivity<P : IBasePresenter, VB : ViewBinding> : BaseMVPActivity<P, VB>(),
    OnRefreshLoadMoreListener {
    lateinit var rootRefresh: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView

    abstract fun initListLayout(): View

    override fun initLayoutView(): View = initListLayout()

    override fun initView(savedInstanceState: Bundle?) {
        rootRefresh = findViewById(R.id.rootRefresh)
        recyclerView = findViewById(R.id.rootRecycler)
        recyclerView.layoutManager = LinearLayoutManager(this)
        rootRefresh.setOnRefreshLoadMoreListener(this)
    }
}
