package com.draneria.base.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

/**
 * H5 刷脸：the face-verify page asks for a video through a file chooser; the camera app records
 * it and the result goes back to the page.
 */
class WBH5FaceVerifySDK private constructor() {

    /**
     * The page's callback for the recording in progress.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Opens the front camera for a video when the page's chooser asks for one; false (the page's
     * request is not taken) for any other file type.
     */
    fun recordVideoForApi21(
        activity: Activity,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        if (fileChooserParams?.acceptTypes?.any { it.startsWith("video") } != true) return false
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        activity.startActivityForResult(intent, VIDEO_REQUEST)
        return true
    }

    /**
     * Hands the camera's result to the page: the video's uri, or nothing when the recording was
     * cancelled. False for results of other requests.
     */
    fun receiveH5FaceVerifyResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != VIDEO_REQUEST) return false
        val callback = filePathCallback ?: return true
        filePathCallback = null
        val uri = if (resultCode == Activity.RESULT_OK) data?.data else null
        callback.onReceiveValue(uri?.let { arrayOf(it) })
        return true
    }

    companion object {
        const val VIDEO_REQUEST = 0x11

        private val instance = WBH5FaceVerifySDK()

        @JvmStatic
        fun getInstance(): WBH5FaceVerifySDK = instance
    }
}
