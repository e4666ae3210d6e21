/*
 * Implements OSSService with five upload overloads that send one or more files over HTTP, either
 * through the shared uploadFile helper or through RetrofitUtils with an explicit endpoint path.
 * Each overload wraps the caller's callback in an UploadListener. onStartUpload is forwarded as
 * onSubscribe, and progress and finish events are dropped. A successful response is parsed with
 * fastjson. When its code equals HttpManager.codeValue, any message is shown and the data field is
 * handed to the callback in the shape that overload promises. Otherwise the server message, or a
 * fixed fallback text, goes to onError. Transport failures reach onError unchanged.
 */
package com.draneria.jbzy.pharmacist.login.service_impl

import android.content.Context

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.draneria.base.utils.uploadFile
import com.draneria.login_export.entity.OSSEntity
import com.draneria.login_export.service.OSSService
import com.draneria.network.HttpManager
import com.draneria.network.callback.UploadListener
import com.draneria.network.utils.RetrofitUtils
import com.draneria.utils.show

import okhttp3.ResponseBody

import java.io.File

class UploadFileOne : OSSService {

    /**
     * The Int type is passed straight to the uploadFile helper. The trailing lambda adds a dir
     * entry to the map the helper exposes as its receiver.
     */
    override fun upload(file: File, dir: String, type: Int, callback: OSSService.Callback) {
        uploadFile(type, file, object : UploadListener {
            override fun onStartUpload() {
                callback.onSubscribe()
            }

            override fun onFinishUpload() {
            }

            override fun onFail(error: String) {
                callback.onError(error)
            }

            override fun onSuccess(response: ResponseBody) {
                // The body is read once as a string and parsed as a JSON object; the code, message
                // and data fields are then read from that object.
                val json = JSONObject.parseObject(response.string())
                // Only a code of 200 leads to parsing data and calling onSuccess; any other code is
                // reported to onError with the server's message.
                if (HttpManager.codeValue == json.getIntValue("code")) {
                    // The message is shown even on success, and the safe call skips showing it
                    // when the field is absent.
                    json.getString("message")?.show()
                    // The data field is read back as a string and parsed again into a single
                    // OSSEntity.
                    val ossEntity = JSONObject.parseObject(json.getString("data"), OSSEntity::class.java)

                    callback.onSuccess(ossEntity)
                } else {
                    // When the server gives no message, onError receives a fixed fallback text
                    // instead of null.
                    callback.onError(json.getString("message") ?: "上传失败")
                }
            }

            override fun onProgress(progress: Long, length: Long) {
            }

        }) {
            this["dir"] = dir
        }
    }

    /**
     * This batch overload has no type parameter. It posts every file to the upload-batch path
     * under the part name files.
     */
    override fun upload(file: List<File>, dir: String, callback: OSSService.Callback) {
        RetrofitUtils.getInstance().uploadFile("/system/m/oss/upload-batch", file, object : UploadListener {
            override fun onStartUpload() {
                callback.onSubscribe()
            }

            override fun onFinishUpload() {
            }

            override fun onFail(error: String) {
                callback.onError(error)
            }

            override fun onSuccess(response: ResponseBody) {
                val json = JSONObject.parseObject(response.string())
                if (HttpManager.codeValue == json.getIntValue("code")) {
                    json.getString("message")?.show()
                    val data: JSONArray = json.getJSONArray("data")
                    // The data array is flattened into one comma-separated string; for example,
                    // ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg", and an empty array gives "".
                    val result = data.joinToString(",") {
                        it as String
                    }
                    callback.onSuccess(result)
                } else {
                    callback.onError(json.getString("message") ?: "上传失败")
                }
            }

            override fun onProgress(progress: Long, length: Long) {
            }

        }, "files") {
            this["dir"] = dir
        }


    }

    /**
     * This overload takes a String type, posts to a separate ct upload path and sends both dir and
     * type as fields.
     */
    override fun upload(file: File, dir: String, type: String, callback: OSSService.Callback) {

        RetrofitUtils.getInstance().uploadFile("/system/m/ct/oss/upload", file, object : UploadListener {
            override fun onStartUpload() {
                callback.onSubscribe()
            }

            override fun onFinishUpload() {
            }

            override fun onFail(error: String) {
                callback.onError(error)
            }

            override fun onSuccess(response: ResponseBody) {
                val json = JSONObject.parseObject(response.string())
                if (HttpManager.codeValue == json.getIntValue("code")) {
                    json.getString("message")?.show()
                    // Here data is passed on as a plain string rather than parsed into an entity.
                    val ossPath = json.getString("data")
                    callback.onSuccess(ossPath)
                } else {
                    callback.onError(json.getString("message") ?: "上传失败")
                }
            }

            override fun onProgress(progress: Long, length: Long) {
            }

        }) {
            this["dir"] = dir
            this["type"] = type
        }
    }

    /**
     * This matches the first overload, but it reports to a NewCallback instead of a Callback.
     */
    override fun upload(file: File, dir: String, type: Int, callback: OSSService.NewCallback) {
        uploadFile(type, file, object : UploadListener {
            override fun onStartUpload() {
                callback.onSubscribe()
            }

            override fun onFinishUpload() {
            }

            override fun onFail(error: String) {
                callback.onError(error)
            }

            override fun onSuccess(response: ResponseBody) {
                val json = JSONObject.parseObject(response.string())
                if (HttpManager.codeValue == json.getIntValue("code")) {
                    json.getString("message")?.show()
                    val ossEntity = JSONObject.parseObject(json.getString("data"), OSSEntity::class.java)

                    callback.onSuccess(ossEntity)
                } else {
                    callback.onError(json.getString("message") ?: "上传失败")
                }
            }

            override fun onProgress(progress: Long, length: Long) {
            }

        }) {
            this["dir"] = dir
        }
    }

    override fun upload(file: List<File>, dir: String, type: Int, callback: OSSService.NewCallback) {
        // This helper overload takes dir as an argument instead of setting it in a trailing
        // lambda; the files go under the part name files.
        uploadFile(type, dir, file, object : UploadListener {
            override fun onStartUpload() {
                callback.onSubscribe()
            }

            override fun onFinishUpload() {
            }

            override fun onFail(error: String) {
                callback.onError(error)
            }

            override fun onSuccess(response: ResponseBody) {
                val json = JSONObject.parseObject(response.string())
                if (HttpManager.codeValue == json.getIntValue("code")) {
                    json.getString("message")?.show()
                    // The data is parsed as a list of OSSEntity and delivered through
                    // onSuccessMore, not onSuccess.
                    val ossEntities = JSONObject.parseArray(json.getString("data"), OSSEntity::class.java)

                    callback.onSuccessMore(ossEntities)
                } else {
                    callback.onError(json.getString("message") ?: "上传失败")
                }
            }

            override fun onProgress(progress: Long, length: Long) {
            }

        }, "files")
    }

    /**
     * No setup is needed, because every upload gets what it uses from its arguments and the static
     * helpers.
     */
    override fun init(context: Context?) {
    }
}
