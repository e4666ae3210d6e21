// Stand-in for AgentWeb's com.just.agentweb.DefaultWebClient (library not served): the WebViewClient
// AgentWeb uses when none is given, and how links to other apps are opened.
package com.just.agentweb

open class DefaultWebClient : WebViewClient() {

    /** What happens when a page links to another app (a non-web scheme such as tel: or intent:). */
    enum class OpenOtherPageWays {
        /** Ask the user first. */
        ASK
    }
}
