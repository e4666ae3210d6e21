/*
 * Runs a face-recording identity check inside a contract flow on top of BaseWebActivity. When the
 * page opens a file chooser, the request goes to WBH5FaceVerifySDK to record video, and
 * onActivityResult hands the outcome back to that SDK. Each resume re-checks storage, camera and
 * microphone unless a permission dialog is open; a plain denial offers a retry, and a
 * never-ask-again denial offers the app settings. Result code 101 with the incoming intent is set
 * on creation and again by the title's right button.
 */
package com.draneria.base.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatTextView
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.WebChromeClient
import com.draneria.base.R
import com.draneria.common_ui.BaseWebActivity
import com.draneria.base.utils.WBH5FaceVerifySDK
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied

/*
 *描述: 联动合同录脸
 */
class WebviewUrlFDD2 : BaseWebActivity() {

    /**
     * Holds the last permission dialog shown, so onResume can skip re-requesting while it is still
     * on screen.
     */
    private var permissionDialog: MaterialDialog? = null
    private var singleTrue = false

    override fun titleView(): Int {
        return R.layout.global_web_title
    }

    override fun getUrl(): String {
        return intent.extras?.getString("url") ?: ""
    }

    /*
     * 刷脸页面请求录像时交给 WBH5FaceVerifySDK，结果在 onActivityResult 中回传
     */
    override fun webChromeClient(): WebChromeClient = object : WebChromeClient() {
        // Returns true only when a callback exists and the SDK takes the request; the page's file
        // request then stays pending until the SDK calls filePathCallback.
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean = filePathCallback != null && WBH5FaceVerifySDK.getInstance()
            .recordVideoForApi21(this@WebviewUrlFDD2, filePathCallback, fileChooserParams)
    }

    override fun onResume() {
        super.onResume()
        // Checks when no dialog was ever made or the last one is gone; a visible denial dialog
        // leaves the retry to its button.
        if (permissionDialog?.isShowing == false || permissionDialog == null) {
            takePhotoWithPermissionCheck()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The two-argument call resolves to the generated extension, not to this override; with
        // request code 3 it picks takePhoto, onTakeNever when no rationale may be shown, or
        // onTakeDenied.
        onRequestPermissionsResult(requestCode, grantResults)
    }
    /*
     *获取刷脸认证结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the SDK, whatever its request code.
        super.onActivityResult(requestCode, resultCode, data)
        /*
        * 将刷脸的回调数据获取
        */
        WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any way out, as a result set once the screen is closing is not delivered.
        setResult(101, intent)
        ImmersionBar.with(this).apply {
            titleBar(binding.flWebTitle.getChildAt(0))
            statusBarDarkFont(true)
            init()
        }.init()
        KeyboardUtils.fixAndroidBug5497(this)
        initLayout()
    }

    private fun initLayout() {
        // The title layout must contain tvRight and webTitle; both lookups are used without null
        // checks.
        val tvRight = binding.flWebTitle.findViewById<AppCompatTextView>(R.id.tvRight)
        tvRight.text = "认证完成"
        tvRight.visibility = View.VISIBLE
        val webTitle = binding.flWebTitle.findViewById<AppCompatTextView>(R.id.webTitle)
        webTitle.text = "实名认证"
        tvRight.setOnClickListener {
            // Sets the same code 101 as onCreate, so the caller sees one result however the screen
            // closes.
            setResult(101, intent)
            finish()
        }
    }

    @NeedsPermission(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.RECORD_AUDIO
    )
    fun takePhoto() {
    }

    // 权限拒绝
    @OnPermissionDenied(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.RECORD_AUDIO
    )
    fun onTakeDenied() {
        permissionDeniedDialog()
    }

    // 权限 始终拒绝
    @OnNeverAskAgain(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.RECORD_AUDIO
    )
    fun onTakeNever() {
        permissionNeverDialog()
    }

    /**
     * 权限:拒绝权限
     */
    private fun permissionDeniedDialog() {
        permissionDialog = MaterialDialog(this).apply {
            cancelable(false)
            message(text = "未授权必要权限, 请授权后使用")
            positiveButton {
                takePhotoWithPermissionCheck()
                dismiss()
            }
            show()
        }
    }

    /**
     * 权限:拒绝始终允许
     */
    private fun permissionNeverDialog() {
        // Cannot be dismissed except by its button, which opens the app's settings page; on
        // return, onResume re-checks because the dialog is gone.
        permissionDialog = MaterialDialog(this).apply {
            cancelable(false)
            message(text = "未授权必要权限, 请授权后使用")
            positiveButton {
                PermissionUtils.launchAppDetailsSettings()
                dismiss()
            }
            show()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (singleTrue) {
            finish()
        }
        // When singleTrue is set the screen finishes first, and the key still goes on to the base
        // handling.
        return super.onKeyDown(keyCode, event)
    }
}
