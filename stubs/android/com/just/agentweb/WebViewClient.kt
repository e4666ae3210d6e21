// Stand-in for AgentWeb's com.just.agentweb.WebViewClient (library not served): the WebViewClient that
// AgentWeb sets on its WebView. Its default behaviour, reached through super calls, applies AgentWeb's
// policy for links to other apps and shows or hides the main-frame error view.
package com.just.agentweb

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

open class WebViewClient : android.webkit.WebViewClient() {

    /** The AgentWeb this client is set on; set by AgentWeb when it is built. */
    internal var agentWeb: AgentWeb? = null

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        if (url != null && agentWeb?.handleOtherAppUrl(url) == true) return true
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        agentWeb?.hideErrorView()
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request?.isForMainFrame == true) agentWeb?.showErrorView()
        super.onReceivedError(view, request, error)
    }
}
