/*
 * Activity base that shows one non-cancelable loading dialog with changeable text and dismisses it
 * when the activity stops. The dialog is built lazily on the first loading or dialogMaxWidth call,
 * from the layout that dialogView returns.
 */
package com.draneria.mvp

import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

abstract class BaseDialogActivity : BaseActivity() {
    private val dialog: MaterialDialog by lazy { loadingDialog(MaterialDialog(this)) }

    private var dialogText: TextView? = null
    /**
     * The text is set after the isShowing check, which builds the lazy dialog and so dialogText on
     * the first call.
     */
    fun loading(text: String = "加载中") {
        if (!dialog.isShowing) {
            dialog.show()
        }
        dialogText?.text = text
    }

    fun dismissLoading() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
        dialogStop()
    }

    /**
     * onStop calls this; the default dismisses the dialog, so an override replaces that behaviour.
     */
    open fun dialogStop() {
        dismissLoading()
    }

    private fun loadingDialog(materialDialog: MaterialDialog): MaterialDialog {
        materialDialog.customView(
            viewRes = dialogView(),
            dialogWrapContent = true,
            horizontalPadding = false,
            noVerticalPadding = true
        )
        materialDialog.cancelable(false)
        materialDialog.cornerRadius(8f)

        materialDialog.maxWidth(literal = dip2px())
        // The text view is looked up only once, when the dialog is built; if the layout has no
        // loading_text view it stays null and loading leaves the text unchanged.
        dialogText = materialDialog.findViewById(R.id.loading_text)
        return materialDialog
    }

    open fun dialogView(): Int {
        return R.layout.dialog_loading
    }

    fun dialogMaxWidth(widthPx: Int) {
        dialog.maxWidth(literal = widthPx)
    }

    /**
     * Converts 160dp to pixels, rounding by adding 0.5 before truncating; at density 3.0, 480 +
     * 0.5 gives 480.
     */
    private fun dip2px() = (160 * resources.displayMetrics.density + 0.5f).toInt()

    open override fun initBindingView() {
    }
}
