// Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener (library not served): the callbacks
// the 1.x SmartRefreshLayout stand-in invokes when a refresh or a load-more starts.
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.api.RefreshLayout

interface OnRefreshLoadMoreListener {
    fun onRefresh(refreshLayout: RefreshLayout)
    fun onLoadMore(refreshLayout: RefreshLayout)
}
