package com.draneria.base.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Sets [hint] on [edit] with its first character replaced by the drawable [icon], sized to the
 * text: "_  请输入标题" shows the icon, two spaces and the text.
 */
fun setEditHint(edit: EditText, @DrawableRes icon: Int, hint: String) {
    val span = SpannableString(hint)
    val drawable = ContextCompat.getDrawable(edit.context, icon)
    if (drawable != null && hint.isNotEmpty()) {
        val height = edit.textSize.toInt()
        val width = if (drawable.intrinsicHeight > 0) {
            drawable.intrinsicWidth * height / drawable.intrinsicHeight
        } else {
            height
        }
        drawable.setBounds(0, 0, width, height)
        span.setSpan(ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    edit.hint = span
}
