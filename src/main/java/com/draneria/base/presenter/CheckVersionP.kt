/*
 * Fetches the latest app version record and hands it, or a failure message, to a listener given at
 * construction. CheckVersion builds a raw RxJava observer and issues a GET whose path embeds
 * platform and env. The observer parses the body itself, reading the code, message and data fields
 * under names HttpManager supplies. No loading dialog is shown.
 */
package com.draneria.base.presenter

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.draneria.base.bean.VersionBean
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody

class CheckVersionP( private var onCheckVersionListener: OnCheckVersionListener,private val context:Context) {


    interface OnCheckVersionListener {
        fun OnCheckVersiongSuc(result: VersionBean?)
        fun OnCheckVersiongFailed(result: String)
    }


    // Requests the latest version info for the given platform and environment
    fun CheckVersion( env:String,platform:String) {
        val instance = HttpManager.getInstance()
        val observer: Observer<ResponseBody> = object : Observer<ResponseBody> {
            override fun onComplete() {}
            override fun onError(e: Throwable?) {
                // Any transport or stream error yields one fixed failure message, and the
                // throwable itself is not passed on.
                onCheckVersionListener.OnCheckVersiongFailed("检查更新失败")
            }
            override fun onSubscribe(d: Disposable?) {}
            // If parsing yields null or fails, the listener gets a fixed failure message instead
            // of a result.
            override fun onNext(t: ResponseBody?) {
                val responseBody = t?.string()
                val jsonObject = try { JSONObject.parseObject(responseBody) } catch (e: Exception) { null }
                if (jsonObject == null) {
                    onCheckVersionListener.OnCheckVersiongFailed("未知错误")
                    return
                }
                val code = jsonObject.getInteger(HttpManager.getCodeName())
                val msgStatus = jsonObject.getString(HttpManager.getMsgName())
                val data = jsonObject.getString(HttpManager.getDataName())


                // A missing code counts as failure, as does any value other than
                // HttpManager.codeValue. The message falls back to an empty string when absent.
                if (code == null || code != HttpManager.codeValue) {
                    onCheckVersionListener.OnCheckVersiongFailed(msgStatus ?: "")
                } else if (data != null) {
                    val versionBean: VersionBean = JSONObject.parseObject(
                        data,
                        VersionBean::class.java
                    )
                    onCheckVersionListener.OnCheckVersiongSuc(versionBean)
                } else {
                    // A matching code with no data field still reports success, but with a null
                    // VersionBean.
                    onCheckVersionListener.OnCheckVersiongSuc(null)
                }

            }
        }

        // The map stays empty, so no extra parameters go out with the GET.
        val params: MutableMap<String, Any?> = LinkedHashMap()

        // The path puts platform before env, the reverse of the argument order:
        // CheckVersion("prod", "android") requests /system/p/version/latest/android/prod.
        instance.instanceRetrofit(RequestApi::class.java)
            .get("/system/p/version/latest/${platform}/${env}",
                params.filterValues { it != null }.mapValues { it.value!! })
            .compose(HttpManager.rxUd())
            .subscribe(observer)
    }
}
