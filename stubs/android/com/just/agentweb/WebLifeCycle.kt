// Stand-in for AgentWeb's com.just.agentweb.WebLifeCycle (library not served): forwards the host's
// lifecycle to the WebView.
package com.just.agentweb

interface WebLifeCycle {
    fun onResume()
    fun onPause()
    fun onDestroy()
}
