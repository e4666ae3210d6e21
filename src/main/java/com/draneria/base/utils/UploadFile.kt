package com.draneria.base.utils

import com.draneria.base.api.ApiHome
import com.draneria.network.HttpManager
import com.draneria.network.callback.UploadListener
import com.draneria.network.utils.fileParts
import com.draneria.network.utils.subscribeUpload
import okhttp3.MultipartBody
import java.io.File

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
