package com.draneria.network

import com.drake.net.NetConfig
import com.draneria.base.http.SerializationConverter
import com.draneria.base.interceptor.ParameterInterceptor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one network set-up of the app: the base URL, the OkHttp client (with ParameterInterceptor,
 * which sends the token) and the Retrofit built on them. Drake Net is pointed at the same host,
 * client and converter here, so both styles of request go through the same interceptors.
 */
class HttpManager private constructor() {

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(ParameterInterceptor())
        .build()

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    init {
        NetConfig.host = baseUrl
        NetConfig.okHttpClient = okHttpClient
        NetConfig.converter = SerializationConverter()
    }

    fun <T> instanceRetrofit(service: Class<T>): T = retrofit.create(service)

    companion object {
        /**
         * Server address, from the system property pharmacist.baseUrl. It always ends with "/".
         */
        @JvmField
        val baseUrl: String = System.getProperty("pharmacist.baseUrl", "http://127.0.0.1:8080/")
            .let { if (it.endsWith("/")) it else "$it/" }

        /** Envelope keys: {"code": Int, "message": String, "data": ...}. */
        const val codeName = "code"
        const val msgName = "message"
        const val dataName = "data"

        /** The code of a successful reply. */
        const val codeValue = 200

        @JvmField
        val instance = HttpManager()

        @JvmStatic
        fun getInstance(): HttpManager = instance

        @JvmStatic
        fun getCodeName(): String = codeName

        @JvmStatic
        fun getMsgName(): String = msgName

        @JvmStatic
        fun getDataName(): String = dataName

        /**
         * Runs the request on the io scheduler and delivers its results on the main thread.
         */
        @JvmStatic
        fun <T : Any> rxUd(): ObservableTransformer<T, T> = ObservableTransformer {
            it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
