// Stand-in for drake Net's request functions (com.drake.net.Get / Post, library not served): the
// call forms this app uses, sent with NetConfig.okHttpClient and read by NetConfig.converter.
package com.drake.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/** GET on [path] (relative to NetConfig.host, or absolute); the reply is converted to [M]. */
inline fun <reified M> CoroutineScope.Get(
    path: String,
    noinline block: (BaseRequest.() -> Unit)? = null
): Deferred<M> = async(Dispatchers.IO) {
    BaseRequest("GET", path).apply { block?.invoke(this) }.execute(typeOf<M>())
}

/** POST on [path] (relative to NetConfig.host, or absolute); the reply is converted to [M]. */
inline fun <reified M> CoroutineScope.Post(
    path: String,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = async(Dispatchers.IO) {
    BodyRequest(path).apply { block?.invoke(this) }.execute(typeOf<M>())
}

open class BaseRequest(private val method: String, private val path: String) {

    private val queries = LinkedHashMap<String, String?>()

    protected open var body: RequestBody? = null

    /** Adds a query parameter (encoded); a null value is sent without a value. */
    fun setQuery(name: String, value: String?) {
        queries[name] = value
    }

    fun <M> execute(type: KType): M {
        val url = NetConfig.host.toHttpUrl().resolve(path)!!.newBuilder()
        queries.forEach { (name, value) -> url.setQueryParameter(name, value) }
        val request = Request.Builder().url(url.build()).method(method, body).build()
        return NetConfig.okHttpClient.newCall(request).execute().use {
            NetConfig.converter.onConvert(type, it)
        }
    }
}

class BodyRequest(path: String) : BaseRequest("POST", path) {

    override var body: RequestBody? = ByteArray(0).toRequestBody()

    /** Sends [body] as a JSON object. */
    fun json(body: Map<String, Any?>?) {
        this.body = JSONObject(body ?: emptyMap<String, Any?>()).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
    }
}
