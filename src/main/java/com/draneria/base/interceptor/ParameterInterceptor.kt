package com.draneria.base.interceptor

import com.draneria.base.bean.LoginEvent
import com.draneria.base.utils.SPUtil
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * Installed in HttpManager's client, so it applies to Retrofit and drake Net requests alike.
 * - Sends the saved token (SPUtil.token) as the header "token".
 * - Adds the parameters of the block given to [addParams] to the query of every request.
 * - When a reply says the token is no longer valid (HTTP 401 or envelope code 401), clears the
 *   saved token and posts LoginEvent(1), which takes the app back to login. Only the first such
 *   reply for a token that something subscribes to LoginEvent (MainActivity, once started) posts
 *   it: until then the token is kept, so a later refused reply posts it instead.
 */
class ParameterInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val params = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()
        SPUtil.token?.takeIf { it.isNotEmpty() }?.let { headers[TOKEN] = it }
        paramsBlock?.invoke(request.method, params, headers, request.url.encodedPath)

        val url = request.url.newBuilder()
        params.forEach { (key, value) -> url.setQueryParameter(key, value) }
        val builder = request.newBuilder().url(url.build())
        headers.forEach { (key, value) -> builder.header(key, value) }
        val response = chain.proceed(builder.build())

        if (response.code == TOKEN_INVALID || envelopeCode(response) == TOKEN_INVALID) {
            val bus = EventBus.getDefault()
            val hadToken = synchronized(ParameterInterceptor::class.java) {
                (!SPUtil.token.isNullOrEmpty() && bus.hasSubscriberForEvent(LoginEvent::class.java))
                    .also { if (it) SPUtil.token = "" }
            }
            if (hadToken) bus.post(LoginEvent(1))
        }
        return response
    }

    private fun envelopeCode(response: Response): Int? = runCatching {
        Json.parseToJsonElement(response.peekBody(64 * 1024).string())
            .jsonObject["code"]?.jsonPrimitive?.intOrNull
    }.getOrNull()

    companion object {
        private const val TOKEN = "token"

        /** The code (HTTP status or envelope "code") of a reply to an expired or unknown token. */
        private const val TOKEN_INVALID = 401

        @Volatile
        private var paramsBlock: ((method: String, params: MutableMap<String, String>, headers: MutableMap<String, String>, path: String) -> Unit)? =
            null

        /**
         * Sets the block that fills in extra parameters (second argument; sent in the query) and
         * headers (third argument) of each request, from its method (first) and path (fourth). A
         * later call replaces the block.
         */
        @JvmStatic
        fun addParams(block: (method: String, params: MutableMap<String, String>, headers: MutableMap<String, String>, path: String) -> Unit) {
            paramsBlock = block
        }
    }
}
