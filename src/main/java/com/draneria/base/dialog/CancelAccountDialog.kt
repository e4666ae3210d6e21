/*
 * Shows the dialog_cancel_account layout as a centered dialog fragment. It passes the tapped
 * button's code to an optional listener: 1 for tv_yes and 2 for tv_no.
 */
package com.draneria.base.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.draneria.base.R
import com.draneria.utils.DialogUtils

class CancelAccountDialog : DialogFragment() {
    private var onClickListener: OnClickListener? = null
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * The fragment's context must be an Activity when the dialog is built, or the cast throws.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = DialogUtils.onCreateDialog(
                this.context as Activity,
                R.layout.dialog_cancel_account, false, Gravity.CENTER, 0.5f, 0
        )
        val tvYes = dialog.findViewById<TextView>(R.id.tv_yes)
        val tvNo = dialog.findViewById<TextView>(R.id.tv_no)
        // Dismissal is requested before the callback runs, so the listener fires while the
        // fragment is already closing.
        tvYes.setOnClickListener {
            dismiss()
            onClickListener?.onClick(1)
        }
        tvNo.setOnClickListener {
            dismiss()
            this.onClickListener?.onClick(2)
        }
        return dialog
    }


    interface OnClickListener {
        fun onClick(type: Int)
    }

}
