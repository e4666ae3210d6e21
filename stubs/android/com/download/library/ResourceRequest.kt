// Stand-in for Downloader's com.download.library.ResourceRequest (library not served): one download,
// fetched over OkHttp into a file. get() runs on the calling thread; enqueue() runs on a background
// thread and reports on the main thread. No MD5 check is made.
package com.download.library

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.webkit.MimeTypeMap
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

class ResourceRequest internal constructor(private val context: Context) {

    private var url: String? = null
    private var target: File? = null
    private var uniquePath = true
    private var forceDownload = false
    private var enableIndicator = false
    private var autoOpen = false

    /** The file to write. Without one, the file goes to the app's download folder. */
    fun target(file: File): ResourceRequest = apply { target = file }

    fun target(path: String): ResourceRequest = target(File(path))

    /** When true, an existing file is never overwritten: a numbered name is used instead. */
    fun setUniquePath(uniquePath: Boolean): ResourceRequest = apply { this.uniquePath = uniquePath }

    /** When false, an existing non-empty target is returned without downloading it again. */
    fun setForceDownload(force: Boolean): ResourceRequest = apply { forceDownload = force }

    /** Shows the download's progress and outcome in a notification. */
    fun setEnableIndicator(enable: Boolean): ResourceRequest = apply { enableIndicator = enable }

    /**
     * Opens the finished file with a viewer app (ACTION_VIEW), with no MD5 check, unless the enqueue
     * listener handles the result. get() hands the file to its caller instead.
     */
    fun autoOpenIgnoreMD5(): ResourceRequest = apply { autoOpen = true }

    fun url(url: String): ResourceRequest = apply { this.url = url }

    /** Downloads on the calling thread and returns the file; throws if the download fails. */
    fun get(): File = download()

    /** Downloads on a background thread; the listener gets the result on the main thread. */
    fun enqueue(listener: DownloadListenerAdapter?) {
        DownloadImpl.executor.execute {
            var file: File? = null
            var error: Throwable? = null
            try {
                file = download()
            } catch (t: Throwable) {
                error = t
            }
            DownloadImpl.mainHandler.post {
                val done = file
                val handled = listener?.onResult(
                    error,
                    done?.let { Uri.fromFile(it) },
                    url ?: "",
                    Extra(url ?: "", done ?: target)
                ) ?: false
                if (!handled && done != null && autoOpen) open(done)
            }
        }
    }

    private fun download(): File {
        val url = this.url ?: throw IllegalStateException("No url set for the download")
        var file = target ?: defaultFile(url)
        if (!forceDownload && file.isFile && file.length() > 0) return file
        if (uniquePath && file.exists()) file = uniqueFile(file)
        file.absoluteFile.parentFile?.let { if (!it.isDirectory && !it.mkdirs()) throw IOException("Cannot create $it") }

        val notifier = if (enableIndicator) Notifier(context, file.name) else null
        val partial = File(file.absoluteFile.parentFile, file.name + ".part")
        try {
            notifier?.progress(-1)
            DownloadImpl.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                val body = response.body ?: throw IOException("No body for $url")
                val total = body.contentLength()
                body.byteStream().use { input ->
                    FileOutputStream(partial).use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        var lastPercent = -1
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            if (notifier != null && total > 0) {
                                val percent = (done * 100 / total).toInt()
                                if (percent != lastPercent) {
                                    lastPercent = percent
                                    notifier.progress(percent)
                                }
                            }
                        }
                    }
                }
            }
            if (file.exists() && !file.delete()) throw IOException("Cannot replace $file")
            if (!partial.renameTo(file)) {
                partial.copyTo(file, overwrite = true)
                partial.delete()
            }
            notifier?.finished(true)
            return file
        } catch (t: Throwable) {
            partial.delete()
            notifier?.finished(false)
            throw t
        }
    }

    private fun defaultFile(url: String): File {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download")
        val name = Uri.parse(url).lastPathSegment?.takeIf { it.isNotBlank() } ?: "download"
        // The URL's hash keeps files of different URLs with the same last segment apart.
        return File(dir, Integer.toHexString(url.hashCode()) + "_" + name)
    }

    private fun uniqueFile(file: File): File {
        val dir = file.absoluteFile.parentFile
        val base = file.nameWithoutExtension
        val ext = if (file.extension.isEmpty()) "" else "." + file.extension
        var i = 1
        while (true) {
            val candidate = File(dir, "$base($i)$ext")
            if (!candidate.exists()) return candidate
            i++
        }
    }

    private fun open(file: File) {
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(file), mime)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: RuntimeException) {
            // No viewer installed, or file Uris refused by StrictMode: the file stays downloaded.
            Log.w("Downloader", "cannot open $file", e)
        }
    }

    /** The progress notification of one download. */
    private class Notifier(private val context: Context, private val title: String) {
        private val id = ids.incrementAndGet()
        private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        fun progress(percent: Int) {
            val builder = builder()
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText("正在下载")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(100, percent.coerceAtLeast(0), percent < 0)
            manager?.notify(id, builder.build())
        }

        fun finished(success: Boolean) {
            val builder = builder()
                .setSmallIcon(if (success) android.R.drawable.stat_sys_download_done else android.R.drawable.stat_notify_error)
                .setContentTitle(title)
                .setContentText(if (success) "下载完成" else "下载失败")
                .setAutoCancel(true)
            manager?.notify(id, builder.build())
        }

        @Suppress("DEPRECATION")
        private fun builder(): Notification.Builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager?.createNotificationChannel(
                    NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW)
                )
                Notification.Builder(context, CHANNEL)
            } else {
                Notification.Builder(context)
            }

        companion object {
            private const val CHANNEL = "download"
            private val ids = AtomicInteger(0x7d00)
        }
    }
}
