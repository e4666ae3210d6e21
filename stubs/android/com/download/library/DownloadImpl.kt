// Stand-in for Downloader's com.download.library.DownloadImpl (library not served): the entry point
// that starts a ResourceRequest, which downloads over OkHttp.
package com.download.library

import android.content.Context
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DownloadImpl private constructor(private val context: Context) {

    /** Starts a request for [url] with the default settings. */
    fun url(url: String): ResourceRequest = ResourceRequest(context).url(url)

    companion object {
        @Volatile
        private var instance: DownloadImpl? = null

        @JvmStatic
        fun getInstance(context: Context): DownloadImpl =
            instance ?: synchronized(this) {
                instance ?: DownloadImpl(context.applicationContext ?: context).also { instance = it }
            }

        /** Starts a request to configure; url(..) names what to download. */
        @JvmStatic
        fun with(context: Context): ResourceRequest = ResourceRequest(context.applicationContext ?: context)

        internal val client: OkHttpClient by lazy { OkHttpClient() }

        internal val executor: ExecutorService by lazy {
            Executors.newCachedThreadPool { runnable ->
                Thread(runnable, "download").apply { isDaemon = true }
            }
        }

        internal val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    }
}
