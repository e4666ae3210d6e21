/*
 * Looks up the refresh layout and the list inside the fragment's view and gives the list a linear
 * layout manager. The fragment itself receives pull-to-refresh and load-more. A subclass that
 * overrides initView must call this one before using rootRefresh or recyclerView.
 */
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
 * The fragment twin of BaseMVPListActivity.
 */
abstract class BaseMVPListFragment<P : IBasePresenter, VB : ViewBinding> : BaseMVPFragment<P, VB>(),
    OnRefreshLoadMoreListener {
    lateinit var rootRefresh: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView

    override fun initView(view: View, savedInstanceState: Bundle?) {
        rootRefresh = view.findViewById(R.id.rootRefresh)
        recyclerView = view.findViewById(R.id.rootRecycler)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        rootRefresh.setOnRefreshLoadMoreListener(this)
    }
}
