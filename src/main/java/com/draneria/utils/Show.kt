package com.draneria.utils

/**
 * Shows [msg] in a short toast; null or empty text shows nothing.
 */
fun show(msg: String?) {
    ToastUtil.showShort(msg)
}

/**
 * Shows this text in a short toast.
 */
@JvmName("showText")
fun String.show() {
    ToastUtil.showShort(this)
}
