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
 * Confirm dialog with the fixed text of dialog_auth_tips_fdd. onClickListener gets 1 for tv_yes
 * and 2 for tv_no.
 * The arguments have defaults, so the system can re-create it after a rotation.
 */
class AuthTipsFDDdialog(context: Context? = null,content:String = "") : DialogFragment() {

    var tipsStr: String
    private var onClickListener: OnClickListener? = null
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    init {
        this.tipsStr = content
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs an attached Activity context, or the cast throws.
        val dialog = DialogUtils.onCreateDialog(
                this.context as Activity,
                R.layout.dialog_auth_tips_fdd, false, Gravity.CENTER, 0.5f, 0
        )
        // dialog_auth_tips_fdd must define tv_yes and tv_no, or setting their click handlers
        // fails.
        val tvYes = dialog.findViewById<TextView>(R.id.tv_yes)
        val tvNo = dialog.findViewById<TextView>(R.id.tv_no)
        tvYes.setOnClickListener {
            // Closes first, then notifies. An unset listener just closes.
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
