/*
 * Downloads an update APK and hands it to the system package installer. Binding with an "apkUrl"
 * extra starts one download on a background thread, and each chunk written posts its progress to
 * the main handler. The listener is read only when that posted work runs, so progress posted
 * before setUpdateProgressListener is not reported. Once the file is written, install runs on the
 * main thread and commits a session whose status comes back to this same service through
 * onStartCommand.
 */
package com.draneria.base.server

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.draneria.base.listener.CallBackListener
import com.draneria.utils.LogUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Downloads the APK named by the "apkUrl" extra of the binding intent, reporting progress (bytes
 * done, bytes in all) to the listener on the main thread, then, on the main thread too, hands the
 * file to the system installer, which asks the user to confirm.
 */
class UpdateService : Service() {

    /**
     * Read only inside runnables on the main handler; while it is null, progress is dropped.
     */
    private var listener: CallBackListener? = null
    private val main = Handler(Looper.getMainLooper())
    /**
     * Set while a download thread runs, so a second bind with a URL starts no other download. It
     * is reset in finally, so binding again after a failure retries.
     */
    private var downloading = false

    inner class Binder : android.os.Binder() {
        val service: UpdateService?
            get() = this@UpdateService
    }

    override fun onBind(intent: Intent): IBinder {
        // A missing or empty URL binds without downloading.
        intent.getStringExtra("apkUrl")?.takeIf { it.isNotEmpty() }?.let { download(it) }
        return Binder()
    }

    fun setUpdateProgressListener(listener: CallBackListener) {
        this.listener = listener
    }

    /**
     * The installer reports back here; when it needs the user's confirmation, its screen is shown.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.getIntExtra(PackageInstaller.EXTRA_STATUS, 0) == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let {
                startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        return START_NOT_STICKY
    }

    private fun download(url: String) {
        if (downloading) return
        downloading = true
        // Falls back to internal storage when the external files directory is unavailable.
        val dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: filesDir
        // The name is fixed, so each download overwrites the last.
        val apk = File(dir, "update.apk")
        Thread {
            try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    check(response.isSuccessful && body != null) { "HTTP ${response.code}" }
                    // contentLength is -1 when the reply gives no length. Progress then reports
                    // done as the total: after 8192 bytes it calls CallBack(8192, 8192).
                    val total = body.contentLength().toInt()
                    var done = 0
                    body.byteStream().use { input ->
                        apk.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                // A copy, because the lambda would otherwise read done after later
                                // chunks had added to it.
                                val now = done
                                main.post { listener?.CallBack(now, if (total > 0) total else now) }
                            }
                        }
                    }
                }
                main.post {
                    try {
                        install(apk)
                    } catch (e: Exception) {
                        LogUtil.e("UpdateService", "install failed: $e")
                    }
                }
            } catch (e: Exception) {
                LogUtil.e("UpdateService", "download failed: $e")
            } finally {
                downloading = false
            }
        }.start()
    }

    private fun install(apk: File) {
        val installer = packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        val sessionId = installer.createSession(params)
        val session = installer.openSession(sessionId)
        session.openWrite("update.apk", 0, apk.length()).use { out ->
            apk.inputStream().use { it.copyTo(out) }
            session.fsync(out)
        }
        // From Android 12 a PendingIntent must state its mutability; mutable lets the installer
        // add its status extras.
        val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
        val status = PendingIntent.getService(this, sessionId, Intent(this, UpdateService::class.java), flags)
        session.commit(status.intentSender)
        session.close()
    }
}
