// Stand-in for drake Net's com.drake.net.NetConfig (library not served): where requests go, which
// OkHttp client sends them and which converter reads the replies. Set by the app before use
// (com.draneria.network.HttpManager does it).
package com.drake.net

import com.drake.net.convert.NetConverter
import okhttp3.OkHttpClient

object NetConfig {
    lateinit var host: String
    lateinit var okHttpClient: OkHttpClient
    lateinit var converter: NetConverter
}
