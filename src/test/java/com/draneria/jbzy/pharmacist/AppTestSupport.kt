package com.draneria.jbzy.pharmacist

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSONObject
import com.draneria.base.utils.SPUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.draneria.mvp.manager.AppManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/**
 * Runs the app as a device would against the stand-in server: the server starts once on a free
 * loopback port, the app's base-URL setting points at it, and each test (each new Application)
 * starts from the server's seed.
 */
object AppTestSupport {
    private var started: StubServer? = null
    private var seenApp: Any? = null

    val server: StubServer
        get() {
            val s = started ?: StubServer.start(0).also {
                started = it
                System.setProperty("pharmacist.baseUrl", it.baseUrl())
            }
            val app = RuntimeEnvironment.getApplication()
            if (app !== seenApp) {
                if (seenApp != null) {
                    s.reset()
                    newProcess(app)
                }
                seenApp = app
            }
            return s
        }

    /**
     * Robolectric gives each test a new Application but keeps the classes, so what a device would
     * start afresh in a new process is reset here: the open-activity stack, the event bus's
     * subscribers, the application that the router and blankj's utils hold (they initialise
     * once per process), Glide's caches and the request parameters that an SMS log-in adds.
     */
    private fun newProcess(app: android.app.Application) {
        com.blankj.utilcode.util.Utils.init(app)
        com.bumptech.glide.Glide.tearDown()
        com.draneria.base.interceptor.ParameterInterceptor.addParams { _, _, _, _ -> }
        AppManager.getInstance().finishAllActivity()
        val bus = EventBus.getDefault()
        val subscribers = EventBus::class.java.getDeclaredField("typesBySubscriber")
            .apply { isAccessible = true }.get(bus) as Map<*, *>
        subscribers.keys.toList().forEach { bus.unregister(it) }
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
    }

    /**
     * The launcher activity that the manifest names, started as the home screen would.
     */
    fun launch(): Activity {
        server
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        server
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller: ActivityController<Activity> = Robolectric.buildActivity(cls, intent)
        return controller.setup().get()
    }

    /**
     * The activity that the app started last, opened in turn, or null when it started none.
     */
    fun next(): Activity? {
        idle()
        val intent = shadowOf(app).nextStartedActivity ?: return null
        return start(intent)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Logs in on the server as the login screen does and keeps the token it issues, past the
     * guide: the app then starts as it does for a returning user.
     */
    fun loggedInAs(phone: String, password: String = "test123456") {
        val body = "{\"phone\":\"$phone\",\"pwd\":\"$password\"}"
            .toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(server.baseUrl() + "system/api/pharmacist/login").post(body).build()
        val reply = OkHttpClient().newCall(request).execute().body!!.string()
        SPUtil.token = JSONObject.parseObject(reply).getJSONObject("data").getString("access_token")
        SPUtil.isFirst = true
    }

    /**
     * Every activity the app has started since the last look, without opening them.
     */
    fun startedActivities(): List<String> {
        idle()
        return generateSequence { shadowOf(app).nextStartedActivity }.map { it.component!!.className }.toList()
    }

    /**
     * Runs the main looper until the condition holds: network replies arrive on other threads.
     */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The texts that show on the screen, in layout order.
     */
    fun visibleTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}

internal val app: Application get() = ApplicationProvider.getApplicationContext()

/** A call to the stand-in server, as the test's own look at its state; the reply envelope. A body makes it a JSON POST. */
internal fun api(path: String, token: String? = SPUtil.token, body: Map<String, String>? = null): JsonObject {
    val request = Request.Builder().url(AppTestSupport.server.baseUrl() + path)
    token?.let { request.header("token", it) }
    body?.let { request.post(Gson().toJson(it).toRequestBody("application/json".toMediaType())) }
    OkHttpClient().newCall(request.build()).execute().use {
        return JsonParser.parseString(it.body!!.string()).asJsonObject
    }
}

internal fun toasted(text: String) = ShadowToast.showedToast(text)
