/*
 * Captures a handwritten signature: a touch down starts a new subpath, touch moves extend it with
 * smoothed curves, and each touch event redraws the whole accumulated path in black. reset clears
 * the path.
 */
package com.draneria.jbzy.pharmacist.mine.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 手写签名view
 */
class PathPointView : View {
    var mGesturePaint = Paint()// 画笔
    var mPath: Path // 签名轨迹路径
    /**
     * The last point added to the path; touchMove uses it as the curve's control point, so
     * touchDown must set it first.
     */
    var mX = 0f
    var mY = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mPath = Path()
        mGesturePaint.isAntiAlias = true
        mGesturePaint.style = Paint.Style.STROKE
        mGesturePaint.strokeWidth = 5f
        mGesturePaint.color = Color.BLACK
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN ->
                touchDown(event!!)
            MotionEvent.ACTION_MOVE ->
                touchMove(event!!)
        }
        invalidate()
        // Returning true keeps move events coming after ACTION_DOWN.
        return true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawPath(mPath, mGesturePaint)// 绘制路径
    }

    fun touchDown(event: MotionEvent) {
        val x = event.x
        val y = event.y
        mX = x
        mY = y
        mPath.moveTo(x, y) //路径起始点
    }

    fun touchMove(event: MotionEvent) {
        val x = event.x
        val y = event.y
        val previousX = mX
        val previousY = mY
        val dx = Math.abs(x - previousX)
        val dy = Math.abs(y - previousY)
        // Moves under 3 pixels on both axes are skipped without updating mX/mY, so the distance
        // builds up until the finger has moved far enough; for example, (10,10) to (12,11) is
        // ignored.
        if (dx >= 3 || dy >= 3) {
            // The curve ends at the midpoint: from (10,10) to (20,14) it uses (10,10) as the
            // control point and ends at (15,12).
            val cX = (x + previousX) / 2
            val cY = (y + previousY) / 2
            mPath.quadTo(previousX, previousY, cX, cY) // 以上一点为控制点画二次贝塞尔曲线，使轨迹平滑
            mX = x
            mY = y
        }
    }

    /*
     * 清空画布
     */
    fun reset() {
        mPath.reset()
        invalidate()
    }

}
