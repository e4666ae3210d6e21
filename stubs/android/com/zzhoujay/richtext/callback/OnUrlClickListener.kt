// Stand-in for RichText's com.zzhoujay.richtext.callback.OnUrlClickListener (library not served):
// told about a tapped link; returning true means the tap was handled.
package com.zzhoujay.richtext.callback

fun interface OnUrlClickListener {
    fun urlClicked(url: String): Boolean
}
