// Stand-in for drake Net's com.drake.net.convert.NetConverter (library not served): turns the
// OkHttp response into the type a Get/Post asked for.
package com.drake.net.convert

import okhttp3.Response
import kotlin.reflect.KType

interface NetConverter {
    fun <R> onConvert(type: KType, response: Response): R
}
