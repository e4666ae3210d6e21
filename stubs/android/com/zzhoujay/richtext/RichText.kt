// Stand-in for RichText's com.zzhoujay.richtext.RichText (library not served): renders HTML into a
// TextView with android.text.Html, making its links tappable and reporting taps to the urlClick
// listener. Images in the HTML are not loaded.
package com.zzhoujay.richtext

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.zzhoujay.richtext.callback.OnUrlClickListener

class RichText private constructor(private val source: String) {

    private var urlClickListener: OnUrlClickListener? = null

    /** Called when a link is tapped; if it returns false the link opens as a plain URLSpan would. */
    fun urlClick(listener: OnUrlClickListener): RichText {
        urlClickListener = listener
        return this
    }

    /** Renders the HTML into [textView] and makes its links respond to taps. */
    fun into(textView: TextView): RichText {
        val spanned = SpannableStringBuilder(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY))
        val listener = urlClickListener
        for (span in spanned.getSpans(0, spanned.length, URLSpan::class.java)) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            val flags = spanned.getSpanFlags(span)
            spanned.removeSpan(span)
            spanned.setSpan(LinkSpan(span, listener), start, end, flags)
        }
        textView.text = spanned
        textView.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    private class LinkSpan(private val original: URLSpan, private val listener: OnUrlClickListener?) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            if (listener?.urlClicked(original.url) != true) original.onClick(widget)
        }

        override fun updateDrawState(ds: android.text.TextPaint) {
            original.updateDrawState(ds)
        }
    }

    companion object {
        /** Starts rendering [source], an HTML text; null renders as empty. */
        @JvmStatic
        fun from(source: String?): RichText = RichText(source ?: "")
    }
}
