// Stand-in for AgentWeb's com.just.agentweb.AgentWeb (library not served): builds a real
// android.webkit.WebView inside the given parent (optionally in an IWebLayout, under a progress
// indicator, with an error view for failed main-frame loads), sets the given clients on it and loads
// the URL. Links to other apps follow the OpenOtherPageWays policy.
package com.just.agentweb

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import java.net.URISyntaxException

class AgentWeb private constructor(builder: CommonBuilder) {

    private val activity: Activity = builder.activity
    private val frame = FrameLayout(activity)
    private val indicator: ProgressBar?
    private val errorLayoutRes = builder.errorLayoutRes
    private val errorClickViewId = builder.errorClickViewId
    private var errorView: View? = null
    private val securityType = builder.securityType
    private val openOtherPageWays = builder.openOtherPageWays
    private val interceptUnknownUrl = builder.interceptUnknownUrl
    internal val permissionInterceptor: PermissionInterceptor? = builder.permissionInterceptor

    /** Gives access to the WebView. */
    val webCreator: WebCreator

    /** Forwards the host's onResume/onPause/onDestroy to the WebView. */
    val webLifeCycle: WebLifeCycle

    init {
        val matchParent = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val webLayout = builder.webLayout
        val webView: WebView
        if (webLayout != null) {
            val layout = webLayout.getLayout()
            webView = webLayout.getWebView() ?: WebView(activity).also {
                layout.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            frame.addView(layout, matchParent)
        } else {
            webView = WebView(activity)
            frame.addView(webView, matchParent)
        }
        indicator = if (builder.useIndicator) {
            ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
                max = 100
                visibility = View.GONE
                val height = (3 * activity.resources.displayMetrics.density).toInt().coerceAtLeast(1)
                frame.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP))
            }
        } else {
            null
        }
        builder.parent.addView(frame, builder.layoutParams)

        val viewClient = builder.webViewClient ?: DefaultWebClient()
        viewClient.agentWeb = this
        webView.webViewClient = viewClient
        val chromeClient = builder.webChromeClient ?: WebChromeClient()
        chromeClient.agentWeb = this
        webView.webChromeClient = chromeClient

        webCreator = object : WebCreator {
            override val webView: WebView = webView
        }
        webLifeCycle = object : WebLifeCycle {
            override fun onResume() = webView.onResume()
            override fun onPause() = webView.onPause()
            override fun onDestroy() {
                webView.stopLoading()
                (webView.parent as? ViewGroup)?.removeView(webView)
                (frame.parent as? ViewGroup)?.removeView(frame)
                webView.removeAllViews()
                webView.destroy()
            }
        }
    }

    /** Goes back in the WebView's history; false when there is nowhere to go back to. */
    fun back(): Boolean {
        val webView = webCreator.webView
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    /** Handles the Back key by going back in the page history; true when it was handled. */
    fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK && back()

    /** Applies the WebView settings, including the security hardening of STRICT_CHECK. */
    private fun applySettings() {
        val webView = webCreator.webView
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            if (securityType == SecurityType.STRICT_CHECK) {
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
            }
        }
        if (securityType == SecurityType.STRICT_CHECK) {
            // Interfaces some old system WebViews inject, through which pages could reach Java.
            webView.removeJavascriptInterface("searchBoxJavaBridge_")
            webView.removeJavascriptInterface("accessibility")
            webView.removeJavascriptInterface("accessibilityTraversal")
        }
    }

    internal fun onProgress(progress: Int) {
        indicator?.apply {
            this.progress = progress
            visibility = if (progress in 0 until 100) View.VISIBLE else View.GONE
        }
    }

    internal fun showErrorView() {
        if (errorLayoutRes <= 0 || errorView != null) return
        val view = LayoutInflater.from(activity).inflate(errorLayoutRes, frame, false)
        val clickTarget = if (errorClickViewId != -1) view.findViewById<View>(errorClickViewId) ?: view else view
        clickTarget.setOnClickListener {
            hideErrorView()
            webCreator.webView.reload()
        }
        view.isClickable = true
        frame.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        errorView = view
    }

    internal fun hideErrorView() {
        errorView?.let { frame.removeView(it) }
        errorView = null
    }

    /**
     * Decides a link with a scheme other than the web's: true when AgentWeb takes it over (opening
     * the other app per OpenOtherPageWays, or dropping it), false to let the WebView load it.
     */
    internal fun handleOtherAppUrl(url: String): Boolean {
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
        if (scheme in WEB_SCHEMES) return false
        val intent = try {
            if (scheme == "intent") {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                }
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
        } catch (e: URISyntaxException) {
            return interceptUnknownUrl
        }
        if (intent.resolveActivity(activity.packageManager) == null) return interceptUnknownUrl
        if (openOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK && !activity.isFinishing) {
            AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("是否允许打开其他应用？")
                .setPositiveButton("打开") { _, _ -> startOtherApp(intent) }
                .setNegativeButton("取消", null)
                .show()
        }
        return true
    }

    private fun startOtherApp(intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The app went away between the check and the tap.
        }
    }

    /** How strictly the WebView is locked down. */
    enum class SecurityType {
        DEFAULT_CHECK,
        STRICT_CHECK
    }

    /** Takes the parent the web content goes into. */
    class AgentBuilder internal constructor(private val activity: Activity) {
        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams): IndicatorBuilder =
            IndicatorBuilder(CommonBuilder(activity, parent, layoutParams))
    }

    /** Chooses the progress indicator. */
    class IndicatorBuilder internal constructor(private val builder: CommonBuilder) {
        /** A thin progress bar along the top of the page while it loads. */
        fun useDefaultIndicator(): CommonBuilder = builder.apply { useIndicator = true }
    }

    /** The remaining options. */
    class CommonBuilder internal constructor(
        internal val activity: Activity,
        internal val parent: ViewGroup,
        internal val layoutParams: ViewGroup.LayoutParams
    ) {
        internal var useIndicator = false
        internal var webChromeClient: WebChromeClient? = null
        internal var webViewClient: WebViewClient? = null
        internal var errorLayoutRes = 0
        internal var errorClickViewId = -1
        internal var permissionInterceptor: PermissionInterceptor? = null
        internal var securityType = SecurityType.DEFAULT_CHECK
        internal var webLayout: IWebLayout<*, *>? = null
        internal var openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK
        internal var interceptUnknownUrl = false

        fun setWebChromeClient(client: WebChromeClient?): CommonBuilder = apply { webChromeClient = client }

        fun setWebViewClient(client: WebViewClient?): CommonBuilder = apply { webViewClient = client }

        /**
         * The layout shown over the page when the main frame fails to load; tapping the view with id
         * [clickViewId] (or anywhere, for -1) reloads.
         */
        fun setMainFrameErrorView(errorLayoutRes: Int, clickViewId: Int): CommonBuilder = apply {
            this.errorLayoutRes = errorLayoutRes
            this.errorClickViewId = clickViewId
        }

        fun setPermissionInterceptor(interceptor: PermissionInterceptor?): CommonBuilder =
            apply { permissionInterceptor = interceptor }

        fun setSecurityType(type: SecurityType): CommonBuilder = apply { securityType = type }

        fun setWebLayout(layout: IWebLayout<*, *>?): CommonBuilder = apply { webLayout = layout }

        fun setOpenOtherPageWays(ways: DefaultWebClient.OpenOtherPageWays): CommonBuilder =
            apply { openOtherPageWays = ways }

        /** Links with a scheme no installed app handles are dropped instead of loaded (and failing). */
        fun interceptUnkownUrl(): CommonBuilder = apply { interceptUnknownUrl = true }

        /** Builds the WebView into the parent. */
        fun createAgentWeb(): PreAgentWeb = PreAgentWeb(AgentWeb(this))
    }

    /** An AgentWeb whose WebView exists but has loaded nothing yet. */
    class PreAgentWeb internal constructor(private val agentWeb: AgentWeb) {

        /** Applies the WebView settings. */
        fun ready(): PreAgentWeb = apply { agentWeb.applySettings() }

        /** Loads [url] (nothing for an empty one) and returns the AgentWeb. */
        fun go(url: String?): AgentWeb {
            ready()
            if (!url.isNullOrEmpty()) agentWeb.webCreator.webView.loadUrl(url)
            return agentWeb
        }
    }

    companion object {
        private val WEB_SCHEMES = setOf("http", "https", "about", "data", "file", "javascript", "blob", "content")

        @JvmStatic
        fun with(activity: Activity): AgentBuilder = AgentBuilder(activity)
    }
}
