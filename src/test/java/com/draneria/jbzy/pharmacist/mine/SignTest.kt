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
import android.view.KeyEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.jbzy.pharmacist.AppTestSupport.start
import com.draneria.jbzy.pharmacist.R
import com.draneria.jbzy.pharmacist.login.view.activity.LoginActivity
import com.draneria.jbzy.pharmacist.mine.SignFlow.SIGNED
import com.draneria.jbzy.pharmacist.mine.SignFlow.UNVERIFIED
import com.draneria.jbzy.pharmacist.mine.SignFlow.app
import com.draneria.jbzy.pharmacist.mine.SignFlow.data
import com.draneria.jbzy.pharmacist.mine.SignFlow.draw
import com.draneria.jbzy.pharmacist.mine.SignFlow.logInAs
import com.draneria.jbzy.pharmacist.mine.SignFlow.requests
import com.draneria.jbzy.pharmacist.mine.SignFlow.waitForStart
import com.draneria.jbzy.pharmacist.mine.view.activity.SignatureActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.SignatureManagerActivity
import com.draneria.jbzy.pharmacist.mine.view.fragment.MineFragment
import com.draneria.jbzy.pharmacist.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.nio.ByteBuffer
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
        waitUntil { intent = started().lastOrNull { it.component?.className == screen.name }; intent != null }
        return intent!!
    }

}

@RunWith(RobolectricTestRunner::class)
class SignTest {

    /** The main screen on its 我的 tab. */
    private fun mine(): MineFragment {
        val main = start(Intent(app, MainActivity::class.java)) as MainActivity
        main.findViewById<View>(R.id.llayout_mine).performClick()
        idle()
        return main.supportFragmentManager.findFragmentByTag("MineFragment") as MineFragment
    }

    private fun signature() = data("hospital/phar/autograph/newInfo")["data"].asString

    /** Width of the PNG at the URL, from its header. */
    private fun pngWidth(url: String): Int {
        val bytes = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertEquals("PNG", String(bytes, 1, 3))
        return ByteBuffer.wrap(bytes, 16, 4).int
    }

    @Test
    fun profileShowsTheSignatureAndANewDrawingReplacesIt() {
        logInAs(SIGNED)
        val before = signature()
        mine().binding.llayoutSignInput.performClick()
        val manager = start(waitForStart(SignatureManagerActivity::class.java)) as SignatureManagerActivity
        waitUntil { requests("GET /" + before.removePrefix(server.baseUrl())).isNotEmpty() }
        assertEquals(View.VISIBLE, manager.binding.ivSignature.visibility)

        manager.binding.llSignature.performClick()
        val drawIntent = waitForStart(SignatureActivity::class.java)
        val pad = start(drawIntent) as SignatureActivity
        assertEquals("签名", pad.titleName)
        draw(pad.binding.signaturePath)
        pad.binding.tvClean.performClick()
        assertTrue(pad.binding.signaturePath.mPath.isEmpty)
        draw(pad.binding.signaturePath)
        pad.binding.tvSave.performClick()
        waitUntil { pad.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pad).resultCode)
        val saved = signature()
        assertTrue(saved, saved != before && saved.startsWith(server.baseUrl() + "files/other/"))
        assertEquals(128, pngWidth(saved))

        shadowOf(manager).receiveResult(drawIntent, Activity.RESULT_OK, null)
        waitUntil { requests("GET /" + saved.removePrefix(server.baseUrl())).isNotEmpty() }
    }

    @Test
    fun typeOneHandsTheUploadedImageBackWithoutSavingIt() {
        logInAs(SIGNED)
        val before = signature()
        ARouter.getInstance().build("/mine/signatureActivity").withInt("type", 1).navigation()
        val pad = start(waitForStart(SignatureActivity::class.java)) as SignatureActivity
        draw(pad.binding.signaturePath)
        pad.binding.tvSave.performClick()
        waitUntil { pad.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pad).resultCode)
        val key = shadowOf(pad).resultIntent.getStringExtra("imgUrl")!!
        assertTrue(key, key.startsWith(server.baseUrl() + "files/other/"))
        assertEquals(before, signature())
        assertTrue(requests("autograph/addOrUpdate").isEmpty())
    }

    @Test
    fun withoutASignatureTheGateOffersOnlySigningOrLeaving() {
        logInAs(UNVERIFIED)
        start(Intent(app, MainActivity::class.java))
        val pad = start(waitForStart(SignatureActivity::class.java)) as SignatureActivity
        assertTrue(ShadowToast.showedToast("请先设置您的签名"))
        pad.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        var dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.NEGATIVE).performClick()
        assertFalse(pad.isFinishing)
        pad.ibBarBack.performClick()
        dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(pad.isFinishing)
        assertEquals("", SPUtil.token)
        waitForStart(LoginActivity::class.java)
    }
}
