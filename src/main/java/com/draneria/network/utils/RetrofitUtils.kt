package com.draneria.network.utils

import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.callback.UploadListener
import com.draneria.network.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import java.io.File
import java.net.URLConnection
import java.util.concurrent.atomic.AtomicLong

/**
 * Shortcuts over HttpManager's RequestApi. Getting the instance also sets up HttpManager.
 */
class RetrofitUtils private constructor() {

    private val api: RequestApi = HttpManager.instance.instanceRetrofit(RequestApi::class.java)

    /**
     * Posts the parameters that [map] puts into a fresh map: as a JSON body when [isJson], else as
     * form fields. The reply goes to [callback].
     */
    fun post(
        path: String,
        callback: BaseResponse<*>,
        isJson: Boolean = false,
        map: ((MutableMap<String, Any>) -> Unit)? = null
    ) {
        val params = mutableMapOf<String, Any>()
        map?.invoke(params)
        val request = if (isJson) api.post(path, params) else api.formPost(path, params)
        request.compose(HttpManager.rxUd()).subscribe(callback)
    }

    /**
     * Uploads one file as the multipart part "file", with the entries [block] sets as text parts.
     */
    fun uploadFile(
        path: String,
        file: File,
        listener: UploadListener,
        block: MutableMap<String, Any>.() -> Unit
    ) {
        uploadFile(path, listOf(file), listener, "file", block)
    }

    /**
     * Uploads the files, each as a multipart part named [partName], with the entries [block] sets
     * as text parts.
     */
    fun uploadFile(
        path: String,
        files: List<File>,
        listener: UploadListener,
        partName: String,
        block: MutableMap<String, Any>.() -> Unit
    ) {
        val params = mutableMapOf<String, Any>().apply(block)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        params.forEach { (key, value) -> builder.addFormDataPart(key, value.toString()) }
        fileParts(files, partName, listener).forEach { builder.addPart(it) }
        api.post(path, builder.build()).subscribeUpload(listener)
    }

    companion object {
        @JvmField
        val instance = RetrofitUtils()

        @JvmStatic
        fun getInstance(): RetrofitUtils = instance
    }
}

/**
 * Runs an upload request on the io thread and reports its start, reply, failure and end to the
 * listener on the main thread.
 */
fun Observable<ResponseBody>.subscribeUpload(listener: UploadListener) {
    compose(HttpManager.rxUd())
        .subscribe(object : Observer<ResponseBody> {
            override fun onSubscribe(d: Disposable) {
                listener.onStartUpload()
            }

            override fun onNext(t: ResponseBody) {
                listener.onSuccess(t)
            }

            override fun onError(e: Throwable) {
                listener.onFail(e.message ?: "上传失败")
                listener.onFinishUpload()
            }

            override fun onComplete() {
                listener.onFinishUpload()
            }
        })
}

/** The files as parts named [partName], reporting the bytes written of all of them together. */
fun fileParts(files: List<File>, partName: String, listener: UploadListener): List<MultipartBody.Part> {
    val total = files.sumOf { it.length() }
    val written = AtomicLong()
    return files.map { file ->
        val mediaType = (URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream").toMediaType()
        val body = UploadProgressBody(file.asRequestBody(mediaType)) { bytes ->
            listener.onProgress(written.addAndGet(bytes), total)
        }
        MultipartBody.Part.createFormData(partName, file.name, body)
    }
}

/** A request body that reports each chunk of bytes it writes to [onWritten]. */
private class UploadProgressBody(
    private val body: RequestBody,
    private val onWritten: (Long) -> Unit
) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val counting = object : ForwardingSink(sink) {
            override fun write(source: okio.Buffer, byteCount: Long) {
                super.write(source, byteCount)
                onWritten(byteCount)
            }
        }.buffer()
        body.writeTo(counting)
        counting.flush()
    }
}
