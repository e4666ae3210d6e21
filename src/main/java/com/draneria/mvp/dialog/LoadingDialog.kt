package com.draneria.mvp.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.draneria.mvp.R

/**
 * A modal progress dialog with a line of text, for presenters and fragments that show their own.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    private val loadingText: TextView

    init {
        setContentView(R.layout.dialog_loading)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        loadingText = findViewById(R.id.loading_text)
    }

    fun show(text: String) {
        loadingText.text = text
        if (!isShowing) {
            show()
        }
    }

    fun close() {
        if (isShowing) {
            dismiss()
        }
    }
}
