/*
 * Presents the changeLog text in a centered dialog built from dialog_version_update. It forwards
 * the user's choice to a listener after the dialog dismisses itself. changeLog is set from the
 * constructor and read only when onCreateDialog runs.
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
 * Shows changeLog in the content view of dialog_version_update. onClickListener gets 1 for tv_yes
 * and 2 for tv_no.
 * The arguments have defaults, so the system can re-create it after a rotation.
 */
class VersionUpdateDialog(context: Context? = null, changeLog: String = "") : DialogFragment() {
    private var onClickListener: OnClickListener? = null
    /**
     * It is mutable, but a change made after the dialog is created does not reach the view that is
     * already shown.
     */
    var changeLog: String

    init {
        this.changeLog = changeLog
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Needs an Activity as the fragment's context; the cast throws otherwise.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = DialogUtils.onCreateDialog(
            this.context as Activity,
            R.layout.dialog_version_update, false, Gravity.CENTER, 0.5f, 0
        )
        val tvYes = dialog.findViewById<TextView>(R.id.tv_yes)
        val tvNo = dialog.findViewById<TextView>(R.id.tv_no)
        val tvContent = dialog.findViewById<TextView>(R.id.content)
        tvContent.text = changeLog
        tvYes.setOnClickListener {
            dismiss()
            onClickListener?.onClick(1)
        }
        // With no listener set, either button just closes the dialog.
        tvNo.setOnClickListener {
            dismiss()
            onClickListener?.onClick(2)
        }
        return dialog
    }

    interface OnClickListener {
        fun onClick(type: Int)
    }
}
