// Stand-in for the SwipeBackLayout library (me.imid.swipebacklayout), which no reachable registry
// serves: a layout around the activity's content that closes the activity when the user drags
// from its left edge across a third of the width.
package me.imid.swipebacklayout.lib

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

class SwipeBackLayout(context: Context) : FrameLayout(context) {
    private var edgeSize = (20 * resources.displayMetrics.density).toInt()
    private var downX = -1f
    private var activity: Activity? = null

    fun setEdgeSize(size: Int) {
        edgeSize = size
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = if (ev.x <= edgeSize) ev.x else -1f
        }
        return downX >= 0 && ev.actionMasked == MotionEvent.ACTION_MOVE && ev.x - downX > 0
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (downX < 0) return super.onTouchEvent(event)
        val content = getChildAt(0) ?: return false
        val dx = (event.x - downX).coerceAtLeast(0f)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> content.translationX = dx
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                downX = -1f
                if (dx > width / 3f) activity?.finish() else content.translationX = 0f
            }
        }
        return true
    }

    companion object {
        /**
         * Moves the activity's content into a new SwipeBackLayout and returns it.
         */
        @JvmStatic
        fun attach(activity: Activity): SwipeBackLayout {
            val decor = activity.window.decorView as ViewGroup
            val content = decor.getChildAt(0)
            val layout = SwipeBackLayout(activity)
            layout.activity = activity
            decor.removeView(content)
            layout.addView(content)
            decor.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return layout
        }
    }
}
