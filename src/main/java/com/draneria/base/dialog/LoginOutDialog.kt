package com.draneria.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.draneria.base.R
import com.draneria.utils.DialogUtils

/**
 * Yes/no dialog built from dialog_loginout. The listener's type is 1 for tv_yes and 2 for tv_no.
 * The arguments have defaults, so the system can re-create it after a rotation.
 */
class LoginOutDialog(context: Context? = null) : DialogFragment() {

    private var onClickListener: OnClickListener? = null
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Call only once attached. A null or non-Activity context makes the cast throw.
        val dialog = DialogUtils.onCreateDialog(
                this.context as Activity,
                R.layout.dialog_loginout, false, Gravity.CENTER, 0.5f, 0
        )
        val tvYes = dialog.findViewById<TextView>(R.id.tv_yes)
        val tvNo = dialog.findViewById<TextView>(R.id.tv_no)
        tvYes.setOnClickListener {
            // Every click closes the dialog, even when onClickListener is null.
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
