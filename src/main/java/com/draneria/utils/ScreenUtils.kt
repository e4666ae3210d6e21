package com.draneria.utils

import android.content.res.Resources

/**
 * Sizes from the device's display metrics.
 */
object ScreenUtils {

    /** Width of the screen in pixels. */
    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    /** dp to pixels, rounded to the nearest pixel. */
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
