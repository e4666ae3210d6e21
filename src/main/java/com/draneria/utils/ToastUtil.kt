package com.draneria.utils

import android.widget.Toast
import com.draneria.base.BaseApplication

/**
 * Toasts on the Application context, so they outlive the screen that shows them.
 */
object ToastUtil {

    /** A short toast; null or empty text shows nothing. */
    @JvmStatic
    fun showShort(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        Toast.makeText(BaseApplication.application, text, Toast.LENGTH_SHORT).show()
    }
}
