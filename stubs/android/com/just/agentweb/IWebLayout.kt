// Stand-in for AgentWeb's com.just.agentweb.IWebLayout (library not served): a custom container for the
// WebView (for example one with an over-scroll effect), given to CommonBuilder.setWebLayout.
package com.just.agentweb

import android.view.ViewGroup
import android.webkit.WebView

interface IWebLayout<T : WebView, V : ViewGroup> {
    /** The container AgentWeb puts into its parent. */
    fun getLayout(): V

    /** The WebView inside getLayout(); when null AgentWeb creates one and adds it to the layout. */
    fun getWebView(): T?
}
