package com.draneria.base.utils

import android.widget.EditText
import android.widget.TextView

/**
 * Text changes that fade the old text out and the new text in.
 */
object AnimationUtil {
    private const val DURATION = 200L

    /** Fades [view] out, sets its text to [text], and fades it back in. */
    fun showAlphaAnimation(view: TextView, text: String) {
        fadeSwap(view) { view.text = text }
    }

    /** Fades [edit] out, sets its hint to [hint], and fades it back in. */
    fun showHintAlphaAnimation(edit: EditText, hint: String) {
        fadeSwap(edit) { edit.hint = hint }
    }

    private fun fadeSwap(view: TextView, swap: () -> Unit) {
        view.animate().cancel()
        view.animate()
            .alpha(0f)
            .setDuration(DURATION)
            .withEndAction {
                swap()
                view.animate().alpha(1f).setDuration(DURATION).start()
            }
            .start()
    }
}
