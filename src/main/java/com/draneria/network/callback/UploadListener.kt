package com.draneria.network.callback

import okhttp3.ResponseBody

/**
 * Progress and result of an upload (RetrofitUtils.uploadFile, base.utils.uploadFile). onProgress
 * is called on the thread that writes the request; the other callbacks on the main thread.
 */
interface UploadListener {
    fun onStartUpload()

    fun onFinishUpload()

    fun onFail(error: String)

    fun onSuccess(response: ResponseBody)

    fun onProgress(progress: Long, length: Long)
}
