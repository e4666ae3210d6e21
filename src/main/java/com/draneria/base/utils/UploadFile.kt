package com.draneria.base.utils

import com.draneria.base.api.ApiHome
import com.draneria.network.HttpManager
import com.draneria.network.callback.UploadListener
import com.draneria.network.utils.subscribeUpload
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import java.io.File
import java.net.URLConnection
import java.util.concurrent.atomic.AtomicLong

/**
 * Uploads [file] as the multipart part "file" to ApiHome.uploadFile with upload [type]; the
 * entries [params] sets (such as "dir") go along as text parts. [listener] hears of the start,
 * the bytes sent, the reply or the failure, and the end.
 */
fun uploadFile(type: Int, file: File, listener: UploadListener, params: MutableMap<String, Any>.() -> Unit) {
    val parts = mutableListOf<MultipartBody.Part>()
    mutableMapOf<String, Any>().apply(params).forEach { (key, value) ->
        parts.add(MultipartBody.Part.createFormData(key, value.toString()))
    }
    parts.addAll(fileParts(listOf(file), "file", listener))
    api().uploadFile(type, parts).subscribeUpload(listener)
}

/**
 * Uploads [files] to directory [dir] through ApiHome.uploadMoreFile with upload [type], each file
 * as a multipart part named [partName]. [listener] hears of the start, the bytes sent (over all
 * files), the reply or the failure, and the end.
 */
fun uploadFile(type: Int, dir: String, files: List<File>, listener: UploadListener, partName: String) {
    api().uploadMoreFile(type, dir, fileParts(files, partName, listener)).subscribeUpload(listener)
}

private fun api(): ApiHome = HttpManager.getInstance().instanceRetrofit(ApiHome::class.java)

/** The files as parts named [partName], reporting the bytes written of all of them together. */
private fun fileParts(files: List<File>, partName: String, listener: UploadListener): List<MultipartBody.Part> {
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
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                onWritten(byteCount)
            }
        }.buffer()
        body.writeTo(counting)
        counting.flush()
    }
}
