// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout (1.x is not
// served; the served 2.x, which the base list screens use, has other packages and listener types
// than the 1.x screens bind). A FrameLayout around one scrolling content view: pulling down at the top starts a
// refresh, pulling up at the bottom starts a load-more, the listener is told, and a small spinner
// shows until finishRefresh/finishLoadMore. autoRefresh/autoLoadMore start the same without a gesture.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.math.abs

open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RefreshLayout {

    private enum class State { None, Refreshing, Loading }

    private var state = State.None
    private var enableLoadMore = true
    private var listener: OnRefreshLoadMoreListener? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val triggerDistance = 60 * resources.displayMetrics.density
    private val maxDrag = 150 * resources.displayMetrics.density
    private var downY = 0f
    private var dragging = 0 // 1 pulling down, -1 pulling up, 0 not dragging

    private val headerSpinner = spinner(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
    private val footerSpinner = spinner(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)

    private fun spinner(gravity: Int): ProgressBar = ProgressBar(context).apply {
        isIndeterminate = true
        visibility = View.GONE
        val size = (32 * resources.displayMetrics.density).toInt()
        val margin = (8 * resources.displayMetrics.density).toInt()
        layoutParams = LayoutParams(size, size, gravity).apply { setMargins(margin, margin, margin, margin) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Added after the inflated content, so they draw above it.
        addView(headerSpinner)
        addView(footerSpinner)
    }

    private val content: View?
        get() {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child !== headerSpinner && child !== footerSpinner) return child
            }
            return null
        }

    override fun setEnableLoadMore(enabled: Boolean): SmartRefreshLayout = apply { enableLoadMore = enabled }

    override fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener?): SmartRefreshLayout =
        apply { this.listener = listener }

    override fun autoRefresh(): Boolean {
        if (state != State.None) return false
        state = State.Refreshing
        headerSpinner.visibility = View.VISIBLE
        listener?.onRefresh(this)
        return true
    }

    override fun autoLoadMore(): Boolean {
        if (state != State.None || !enableLoadMore) return false
        state = State.Loading
        footerSpinner.visibility = View.VISIBLE
        listener?.onLoadMore(this)
        return true
    }

    override fun finishRefresh(): SmartRefreshLayout = finishRefresh(true)

    /** Ends a refresh; [success] only tells how it went, the layout returns to rest either way. */
    override fun finishRefresh(success: Boolean): SmartRefreshLayout = apply {
        if (state == State.Refreshing) {
            state = State.None
            headerSpinner.visibility = View.GONE
        }
    }

    override fun finishLoadMore(): SmartRefreshLayout = finishLoadMore(true)

    /** Ends a load-more; [success] only tells how it went, the layout returns to rest either way. */
    override fun finishLoadMore(success: Boolean): SmartRefreshLayout = apply {
        if (state == State.Loading) {
            state = State.None
            footerSpinner.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A layout built in code gets no onFinishInflate.
        if (headerSpinner.parent == null) addView(headerSpinner)
        if (footerSpinner.parent == null) addView(footerSpinner)
    }

    /** Decides, from a move to [y], whether a pull down (1) or a pull up (-1) has begun. */
    private fun detectDrag(view: View, y: Float) {
        val dy = y - downY
        if (dy > touchSlop && !view.canScrollVertically(-1)) dragging = 1
        else if (dy < -touchSlop && enableLoadMore && !view.canScrollVertically(1)) dragging = -1
        if (dragging != 0) downY = y
    }

    private fun canPull(): Boolean = state == State.None && isEnabled

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val view = content ?: return false
        if (!canPull()) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = 0
            }
            MotionEvent.ACTION_MOVE -> if (dragging == 0) detectDrag(view, ev.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = 0
        }
        return dragging != 0
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = content ?: return false
        when (event.actionMasked) {
            // Reached when the content does not take the touch: keep the gesture to watch for a pull.
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                dragging = 0
                return canPull()
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging == 0) {
                    if (canPull()) detectDrag(view, event.y)
                    return dragging != 0 || canPull()
                }
                val offset = (event.y - downY) / 2f
                view.translationY = if (dragging > 0) offset.coerceIn(0f, maxDrag) else offset.coerceIn(-maxDrag, 0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging == 0) return false
                val pulled = abs(view.translationY)
                val direction = dragging
                dragging = 0
                view.animate().translationY(0f).setDuration(250).start()
                if (event.actionMasked == MotionEvent.ACTION_UP && pulled >= triggerDistance) {
                    if (direction > 0) autoRefresh() else autoLoadMore()
                }
            }
        }
        return true
    }
}
