package com.draneria.jbzy.pharmacist.mine

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.draneria.base.utils.SPUtil
import com.draneria.jbzy.pharmacist.AppTestSupport.idle
import com.draneria.jbzy.pharmacist.AppTestSupport.server
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What the signature, real-name, statistics and card tests share. */
internal object SignFlow {
    const val SIGNED = "13800000001"
    const val UNVERIFIED = "13800000002"

    val app: android.app.Application get() = ApplicationProvider.getApplicationContext()

    /** A real call to the stand-in server, as a browser or the back office would make it; the reply body. */
    fun http(pathOrUrl: String, token: String? = SPUtil.token, json: String? = null): String {
        val url = if (pathOrUrl.startsWith("http")) pathOrUrl else server.baseUrl() + pathOrUrl
        val request = Request.Builder().url(url)
        token?.let { request.header("token", it) }
        json?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        OkHttpClient().newCall(request.build()).execute().use { return it.body!!.string() }
    }

    /** The reply envelope of a GET, or of a POST when a body is given. */
    fun data(path: String, json: String? = null): JsonObject = JsonParser.parseString(http(path, json = json)).asJsonObject

    /** Logs in with the server and keeps the token it issued, as the login screen does. */
    fun logInAs(phone: String) {
        val reply = JsonParser.parseString(http("system/api/pharmacist/login", null, """{"phone":"$phone","pwd":"test123456"}""")).asJsonObject
        SPUtil.token = reply.getAsJsonObject("data")["access_token"].asString
    }

    /** Every activity the app started since the last look, oldest first. */
    fun started(): List<Intent> {
        idle()
        val out = mutableListOf<Intent>()
        while (true) out.add(0, shadowOf(app).nextStartedActivity ?: return out)
    }

    /** A stroke across the view, as a finger draws it. */
    fun draw(view: View) {
        val t = SystemClock.uptimeMillis()
        val w = view.width.toFloat()
        val h = view.height.toFloat()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.1f, h * 0.5f, 0))
        for (i in 1..8) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.1f + i * 0.1f), h * (0.5f - 0.04f * i), 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.9f, h * 0.2f, 0))
    }

    fun requests(part: String) = server.requests().filter { it.contains(part) }

    /** Waits until the app starts the screen, and gives the intent it started it with. */
    fun waitForStart(screen: Class<out Activity>): Intent {
        var intent: Intent? = null
        waitUntil { val s = started(); if (s.isNotEmpty()) println("STARTED " + s); intent = s.lastOrNull { it.component?.className == screen.name }; intent != null }
        return intent!!
    }

}

@RunWith(RobolectricTestRunner::class)
class SignTest {
}
