package com.draneria.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes

/**
 * Builds plain dialogs from a layout.
 */
object DialogUtils {

    /**
     * A dialog showing [layout] on a transparent window, placed by [gravity]. The screen behind is
     * dimmed by [dimAmount] (0 none, 1 black). [cancelable] decides both the back key and a touch
     * outside. [animStyle] is a window animation style, 0 for the default. A centred dialog is 80%
     * of the screen wide, any other one as wide as the screen.
     */
    @JvmStatic
    fun onCreateDialog(
        activity: Activity,
        @LayoutRes layout: Int,
        cancelable: Boolean,
        gravity: Int,
        dimAmount: Float,
        animStyle: Int
    ): Dialog {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(gravity)
            window.setDimAmount(dimAmount)
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle)
            }
            val width = if (gravity == Gravity.CENTER) {
                (activity.resources.displayMetrics.widthPixels * 0.8f).toInt()
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }
}
