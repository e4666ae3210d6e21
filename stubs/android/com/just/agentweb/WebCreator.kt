// Stand-in for AgentWeb's com.just.agentweb.WebCreator (library not served): gives access to the
// WebView AgentWeb created.
package com.just.agentweb

import android.webkit.WebView

interface WebCreator {
    val webView: WebView
}
