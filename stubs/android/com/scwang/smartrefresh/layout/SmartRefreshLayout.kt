// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout (1.x is not
// served): the served 2.x layout under the 1.x name. It tells a 1.x listener, and gives the classic
// header and footer that 1.x adds by default to the layouts that declare none.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshLayout2
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshLoadMoreListener2

open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs), RefreshLayout {

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (refreshHeader == null) setRefreshHeader(ClassicsHeader(context))
        if (refreshFooter == null) setRefreshFooter(ClassicsFooter(context))
    }

    override fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener?): RefreshLayout = apply {
        setOnRefreshLoadMoreListener(listener?.let {
            object : OnRefreshLoadMoreListener2 {
                override fun onRefresh(refreshLayout: RefreshLayout2) = it.onRefresh(this@SmartRefreshLayout)
                override fun onLoadMore(refreshLayout: RefreshLayout2) = it.onLoadMore(this@SmartRefreshLayout)
            }
        })
    }
}
