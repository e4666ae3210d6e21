/*
 * Builds a centered yes/no dialog from dialog_auth_tips and fills its content view with tipsStr.
 * Each button dismisses the dialog and then reports which one was tapped to an optional listener.
 */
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
 * Confirm dialog that shows tipsStr. onClickListener receives 1 for tv_yes and 2 for tv_no.
 * The arguments have defaults, so the system can re-create it after a rotation.
 */
class AuthTipsDialog(context: Context? = null,content:String = "") : DialogFragment() {

    var tipsStr: String
    private var onClickListener: OnClickListener? = null
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    init {
        this.tipsStr = content
    }

    /**
     * The fragment's context must be an Activity when this runs, or the cast throws. tipsStr is
     * read only here, so any change to it must be made before the dialog is created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = DialogUtils.onCreateDialog(
                this.context as Activity,
                R.layout.dialog_auth_tips, false, Gravity.CENTER, 0.5f, 0
        )
        val tvYes = dialog.findViewById<TextView>(R.id.tv_yes)
        val tvNo = dialog.findViewById<TextView>(R.id.tv_no)
        val tvContent = dialog.findViewById<TextView>(R.id.tv_content)
        tvContent.text = tipsStr
        // The listener field is read at tap time, so a listener set after show() is still called.
        // With no listener set, a tap only dismisses the dialog.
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
