/*
 * Shows a PDF downloaded from the URL in the intent extras, but only after storage read and write
 * permissions are held. initView stores the URL, and obtainData starts the permission flow. That
 * flow runs through the dispatcher's accessStorageWithPermissionCheck and comes back through
 * accessStorage, accessStorageRationale, onAccessStorageDenied or onAccessStorageNever. Once
 * access is granted, loadPDF downloads the file on a worker thread and gives it to the pdf view on
 * the UI thread.
 */
package com.draneria.jbzy.pharmacist.home.view.activity

import android.Manifest
import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.PermissionUtils
import com.download.library.DownloadImpl
import com.draneria.base.BaseApplication
import com.draneria.base.http.onError
import com.draneria.jbzy.pharmacist.home.databinding.ActivityPdfBinding
import com.draneria.mvp.BaseMVPActivity
import com.draneria.mvp.NullObjectPresenter
import com.draneria.utils.show
import permissions.dispatcher.PermissionRequest

class PdfActivity : BaseMVPActivity<NullObjectPresenter, ActivityPdfBinding>() {

    /**
     * Set from the "url" extra by initBundle; when it is null or empty, loadPDF shows a message
     * and closes the activity.
     */
    private var url: String? = null

    companion object {
        /**
         * Builds the extras this activity reads back, so the "url" key here must match the key in
         * initBundle.
         */
        fun params(url: String): Bundle {
            val bundle = Bundle()
            bundle.putString("url", url)
            return bundle
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwards to the dispatcher's two-argument overload, which only handles
        // REQUEST_ACCESSSTORAGE.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun obtainData() {
        // The PDF is loaded only when this flow reaches accessStorage.
        permissionDialog()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName("电子处方")
        initBundle()
    }

    private fun permissionDialog() {
        // Both permissions are checked first, so the explanation dialog appears only when at least
        // one is missing; cancelling it closes the activity.
        if (!PermissionUtils.isGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            MaterialDialog(this).show {
                title(text = "提示")
                message(text = "需要授予示例应用文件读写权限，以正常使用查看处方功能。")
                positiveButton(text = "确定") {
                    accessStorageWithPermissionCheck()
                }
                negativeButton(text = "取消") {
                    finish()
                }
            }
        } else {
            // Already granted, so the dispatcher goes straight to accessStorage and no dialog is
            // shown.
            accessStorageWithPermissionCheck()
        }
    }

    /**
     * Called from the dispatcher file, so accessStorage, accessStorageRationale,
     * onAccessStorageDenied and onAccessStorageNever cannot be private.
     */
    fun accessStorage() {
        loadPDF()
    }

    /**
     * The dispatcher calls this when the system says a rationale is due; proceed asks for the
     * permissions again, and cancel ends in onAccessStorageDenied.
     */
    fun accessStorageRationale(request: PermissionRequest) {
        MaterialDialog(this).show {
            title(text = "提示")
            message(text = "需要授予示例应用文件读写权限，以正常使用查看处方功能。")
            positiveButton(text = "确定") {
                request.proceed()
            }
            negativeButton(text = "取消") {
                request.cancel()
            }
        }
    }

    fun onAccessStorageDenied() {
        permissionDeniedDialog()
    }

    fun onAccessStorageNever() {
        permissionNeverDialog()
    }

    /**
     * The dialog cannot be cancelled, so the user must either rerun the whole permission check or
     * leave the activity.
     */
    private fun permissionDeniedDialog() {
        MaterialDialog(this).show {
            title(text = "提示")
            cancelable(false)
            message(text = "文件读写权限获取失败，需重新获取，以正常使用查看处方功能。")
            positiveButton {
                accessStorageWithPermissionCheck()
                this.dismiss()
            }
            negativeButton {
                this.dismiss()
                finish()
            }
        }
    }

    /**
     * The system will no longer prompt, so the positive button opens the app's settings page
     * instead of asking again.
     */
    private fun permissionNeverDialog() {
        MaterialDialog(this).show {
            title(text = "提示")
            cancelable(false)
            message(text = "文件读写权限被拒绝，请到设置页面开启，以正常使用查看处方功能。")
            positiveButton {
                PermissionUtils.launchAppDetailsSettings()
                this.dismiss()
            }
            negativeButton {
                this.dismiss()
                finish()
            }
        }
    }

    private fun loadPDF() {
        if (url.isNullOrEmpty()) {
            show("无法获取加载地址")
            finish()
            return
        }

        loading("加载中")
        // The download's get() returns the file synchronously, so it runs off the main thread. The
        // view is only touched back on the UI thread. A failed download throws: it is reported and
        // the loading closed there.
        Thread {
            val file = try {
                DownloadImpl.getInstance(BaseApplication.application)
                    .url(url ?: "")
                    .get()
            } catch (e: Exception) {
                runOnUiThread { onFailed(e.onError()) }
                return@Thread
            }

            runOnUiThread {
                binding.pdfView.fromFile(file)
                    .enableAnnotationRendering(true)
                    .load()
                afterNetwork()
            }
        }.start()
    }

    private fun initBundle() {
        // getStringExtra gives null when the extra is missing, which loadPDF handles.
        url = intent.getStringExtra("url")
    }

}
