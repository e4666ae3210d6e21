package com.draneria.base.utils

import android.view.View
import androidx.core.view.ViewCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.draneria.base.R

/**
 * Puts the share panel (R.layout.dialog_share) into this dialog, usually a bottom sheet, and
 * hands its WeChat and WeChat Moments buttons to [block] to set their actions.
 */
fun MaterialDialog.shareDialog(block: (weChat: View, weChatPyq: View) -> Unit): MaterialDialog {
    customView(R.layout.dialog_share)
    val view = getCustomView()
    block(ViewCompat.requireViewById(view, R.id.weChat), ViewCompat.requireViewById(view, R.id.weChatPyq))
    return this
}

/**
 * Same as [MaterialDialog.shareDialog], for [dialog].
 */
@JvmName("shareDialogOf")
fun shareDialog(dialog: MaterialDialog, block: (weChat: View, weChatPyq: View) -> Unit): MaterialDialog =
    dialog.shareDialog(block)
