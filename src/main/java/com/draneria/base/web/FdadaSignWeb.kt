/*
 * Hosts a signing page: the "url" extra is loaded into a JavaScript-enabled WebView, and camera,
 * microphone and storage permissions are requested on start. Each navigation passes through
 * shouldOverrideUrlLoading, where a result URL is kept out of the WebView and reveals the back bar
 * while any other URL hides it. That result URL also sets isShowBack, which onKeyDown checks
 * before letting the back key through. Certificate errors cancel the load.
 */
package com.draneria.base.web

import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.draneria.base.R
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/*
 * 法大大摄像头 授权
 */
@RuntimePermissions
class FdadaSignWeb : AppCompatActivity() {
    /**
     * Read from the "url" extra; a missing extra becomes the text "null", since toString is called
     * on the nullable result.
     */
    var url = ""
    var webview: WebView? = null
    var rlayout_back: RelativeLayout? = null
    var tvTitle: TextView? = null
    var btnAuthCommit: TextView? = null
    /**
     * Turns true the first time the page navigates to a result URL and is not reset here; until
     * then onKeyDown keeps the back key from the default handling.
     */
    var isShowBack = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any way out, as a result set once the screen is closing is not delivered.
        setResult(101, intent)
        setContentView(R.layout.activity_fadada_sign)
        initView()
        initWebview()
        // Calls applyCamera at once when camera, microphone and storage are all held, otherwise
        // requests them with request code 0.
        applyCameraWithPermissionCheck()
    }

    fun initView() {
        webview = findViewById(R.id.webview)
        tvTitle = findViewById(R.id.tv_title)
        rlayout_back = findViewById(R.id.rlayout_back)
        btnAuthCommit = findViewById(R.id.tv_auth_commit)
        url = intent.getStringExtra("url").toString()
        webview?.loadUrl(url)
        rlayout_back?.setOnClickListener { finish() }
        btnAuthCommit?.setOnClickListener { }
    }

    private fun initWebview() {
        val setting: WebSettings? = webview?.settings
        setting?.javaScriptCanOpenWindowsAutomatically = true //自动打开窗口
        setting?.javaScriptEnabled = true //使用 JavaScript
        setting?.setSupportZoom(true)
        setting?.builtInZoomControls = true //允许 WebView 使用缩放功能 ，提供手势缩放
        setting?.useWideViewPort = true //使用广视区的方式加载viewport的meta标签
        setting?.loadWithOverviewMode = true // 页面尺寸自适应(缩小，适应屏幕尺寸)
        setting?.setAppCacheEnabled(true) // 开启 Application Caches 功能
        // 开启 Database storage API 功能（在 Android 中为 WebView 提供了 localStorage和 sessionStorage）:
        setting?.setDomStorageEnabled(true)
        webview?.setWebViewClient(object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                handler.cancel() // 证书校验失败时取消加载
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Example: a navigation to a path containing /api/show_result returns true, so the
                // WebView stays on the current page and the back bar appears; any other path hides
                // the bar and returns false, so the WebView loads it.
                return if (url.contains("/api/show_result")) { //如果是返回
                    isShowBack = true
                    rlayout_back?.setVisibility(View.VISIBLE)
                    true
                } else {
                    rlayout_back?.setVisibility(View.GONE)
                    false
                }
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The default handling runs only when the WebView has history, the key is back and
        // isShowBack is set; every other case returns false without calling super.
        return if (webview?.canGoBack() != true || keyCode != KeyEvent.KEYCODE_BACK) {
            false
        } else {
            if (isShowBack) {
                super.onKeyDown(keyCode, event)
            } else {
                false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        finish()
    }

    // 获取权限
    @NeedsPermission(android.Manifest.permission.CAMERA,android.Manifest.permission.RECORD_AUDIO,android.Manifest.permission.READ_EXTERNAL_STORAGE)
    fun applyCamera() {
    }

    // 权限拒绝
    @OnPermissionDenied(android.Manifest.permission.CAMERA,android.Manifest.permission.RECORD_AUDIO,android.Manifest.permission.READ_EXTERNAL_STORAGE)
    fun onCameraDenied() {

    }

}
