/*
 * Shows the page from the "url" extra in a WebView with JavaScript and DOM storage on. When the
 * page's file chooser asks for video, the WebChromeClient passes the request to the
 * WBH5FaceVerifySDK singleton, which opens the camera. onActivityResult sends the camera's result
 * back through that same singleton. On start, camera, microphone and storage permissions are asked
 * for through PermissionsDispatcher; a refusal only shows a toast.
 */
package com.draneria.base.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.draneria.base.R
import com.draneria.base.utils.WBH5FaceVerifySDK
import com.draneria.utils.show
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied

/*
 * 法大大实名认证（录脸）
 */
class WebviewUrlFDD : AppCompatActivity() {
    var url = ""
    var webview: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fadada_sign)
        webview = findViewById(R.id.webview)
        findViewById<TextView>(R.id.tv_title).text = "实名认证"
        findViewById<RelativeLayout>(R.id.rlayout_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_auth_commit).apply {
            text = "认证完成"
            setOnClickListener {
                // The caller gets result code 101 together with the intent that started this
                // screen.
                setResult(101, intent)
                finish()
            }
        }
        webview?.settings?.javaScriptEnabled = true
        webview?.settings?.domStorageEnabled = true
        // A plain WebViewClient keeps links loading inside this WebView rather than in a browser.
        webview?.webViewClient = WebViewClient()
        webview?.webChromeClient = object : WebChromeClient() {
            // A null callback or a non-video request returns false, so the WebView opens no
            // chooser.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean = filePathCallback != null && WBH5FaceVerifySDK.getInstance()
                .recordVideoForApi21(this@WebviewUrlFDD, filePathCallback, fileChooserParams)
        }
        url = intent.getStringExtra("url") ?: ""
        webview?.loadUrl(url)
        applyCameraWithPermissionCheck()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the grant results to PermissionsDispatcher, which then calls applyCamera or
        // onCameraDenied.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded; the SDK returns false for request codes other than its own.
        WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)
    }

    // 获取权限
    @NeedsPermission(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE)
    fun applyCamera() {
    }

    // 权限拒绝
    @OnPermissionDenied(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE)
    fun onCameraDenied() {
        "未授权必要权限, 请授权后使用".show()
    }
}
