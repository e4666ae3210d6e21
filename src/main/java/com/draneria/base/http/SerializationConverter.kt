package com.draneria.base.http

import com.drake.net.convert.NetConverter
import com.drake.net.exception.ResponseException
import com.draneria.base.bean.BaseNetEntity
import com.draneria.base.bean.BaseNetListEntity
import com.draneria.network.HttpManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer
import okhttp3.Response
import kotlin.reflect.KType

/**
 * drake Net converter for the envelope {"code", "message", "data"}: code 200 decodes "data" into
 * the requested type, or the whole envelope when the type is BaseNetEntity / BaseNetListEntity.
 * Any other code throws ResponseException(message, tag = code as a String).
 */
class SerializationConverter : NetConverter {

    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
    }

    @Suppress("UNCHECKED_CAST")
    override fun <R> onConvert(type: KType, response: Response): R {
        if (!response.isSuccessful) {
            throw ResponseException("服务器异常(${response.code})", response.code.toString())
        }
        val envelope = json.parseToJsonElement(response.body!!.string()).jsonObject
        val code = envelope[HttpManager.codeName]?.jsonPrimitive?.intOrNull
        if (code != HttpManager.codeValue) {
            val message = envelope[HttpManager.msgName]?.takeIf { it != JsonNull }?.jsonPrimitive?.content
            throw ResponseException(message, code.toString())
        }
        val element = when (type.classifier) {
            BaseNetEntity::class, BaseNetListEntity::class -> envelope
            else -> envelope[HttpManager.dataName] ?: JsonNull
        }
        return json.decodeFromJsonElement(serializer(type), element) as R
    }
}
