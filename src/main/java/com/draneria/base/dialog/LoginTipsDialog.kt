/*
 * A plain class, not a DialogFragment, that builds a Dialog from dialog_to_login_tips and returns
 * it for the caller to show. A tap dismisses the dialog and passes 1 for tv_yes or 2 for tv_no to
 * the listener.
 */
package com.draneria.base.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.TextView
import com.draneria.base.R
import com.draneria.utils.DialogUtils

class LoginTipsDialog  {
    private var onClickListener: OnClickListener? = null
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Returns null when no Activity is given. Otherwise the caller must call show() on the
     * returned dialog itself.
     */
    fun onCreateDialog(context: Activity?): Dialog? {
        if(context == null){
            return null
        }
        val dialog = DialogUtils.onCreateDialog(
                context,
                R.layout.dialog_to_login_tips, false, Gravity.CENTER, 0.5f, 0
        )
        val tvYes = dialog.findViewById<TextView>(R.id.tv_yes)
        val tvNo = dialog.findViewById<TextView>(R.id.tv_no)
        // Dismisses the Dialog object directly, because this class has no fragment dismiss().
        tvYes.setOnClickListener {
            dialog.dismiss()
            onClickListener?.onClick(1)
        }
        tvNo.setOnClickListener {
            dialog.dismiss()
            this.onClickListener?.onClick(2)
        }
        return dialog
    }

    interface OnClickListener {
        fun onClick(type: Int)
    }

}
