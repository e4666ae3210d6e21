// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout (library not
// served): the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

interface RefreshLayout {
    fun setEnableLoadMore(enabled: Boolean): RefreshLayout
    fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener?): RefreshLayout

    /** Starts a refresh as if pulled; false when something is in progress. */
    fun autoRefresh(): Boolean

    /** Starts a load-more as if pulled; false when load-more is disabled or something is in progress. */
    fun autoLoadMore(): Boolean

    fun finishRefresh(): RefreshLayout
    fun finishRefresh(success: Boolean): RefreshLayout
    fun finishLoadMore(): RefreshLayout
    fun finishLoadMore(success: Boolean): RefreshLayout
}
