// Stand-in for AgentWeb's com.just.agentweb.WebChromeClient (library not served): the WebChromeClient
// that AgentWeb sets on its WebView. Its default behaviour, reached through super calls, drives the
// progress indicator and answers geolocation prompts through the PermissionInterceptor.
package com.just.agentweb

import android.Manifest
import android.content.pm.PackageManager
import android.os.Process
import android.webkit.GeolocationPermissions
import android.webkit.WebView

open class WebChromeClient : android.webkit.WebChromeClient() {

    /** The AgentWeb this client is set on; set by AgentWeb when it is built. */
    internal var agentWeb: AgentWeb? = null

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        agentWeb?.onProgress(newProgress)
        super.onProgressChanged(view, newProgress)
    }

    /** Granted when the interceptor does not refuse it and the app holds a location permission. */
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        val web = agentWeb
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val refused = web?.permissionInterceptor?.intercept(web.webCreator.webView.url, permissions, "Location") == true
        val context = web?.webCreator?.webView?.context
        val held = context != null && permissions.any {
            context.checkPermission(it, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
        }
        callback?.invoke(origin, !refused && held, false)
    }
}
