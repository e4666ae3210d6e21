/*
 * Tests of the signature screens, built on SignFlow helpers that read server state directly, wait
 * for screens the app starts, and draw synthetic strokes. Accounts SIGNED and UNVERIFIED decide
 * whether the app shows the signature manager or forces the drawing pad. SignTest drives the mine
 * tab to SignatureManagerActivity and SignatureActivity, draws and saves, and checks through the
 * server whether the stored signature changed, which image URLs were fetched, and which calls were
 * made.
 */
package com.draneria.jbzy.pharmacist.mine

import com.draneria.jbzy.pharmacist.app
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.utils.SPUtil
import com.draneria.jbzy.pharmacist.AppTestSupport.idle
import com.draneria.jbzy.pharmacist.AppTestSupport.server
import com.draneria.jbzy.pharmacist.AppTestSupport.start
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.draneria.jbzy.pharmacist.R
import com.draneria.jbzy.pharmacist.login.view.activity.LoginActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.SignatureActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.SignatureManagerActivity
import com.draneria.jbzy.pharmacist.mine.view.fragment.MineFragment
import com.draneria.jbzy.pharmacist.view.activity.MainActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Shared by the signature, real-name, statistics and card tests. */
abstract class SignFlow {
    /**
     * Seeded phones; the tests log SIGNED in with an existing signature and UNVERIFIED in without
     * one, which sends it to the pad.
     */
    val SIGNED = "13800000001"
    val UNVERIFIED = "13800000002"

    /** A real call to the stand-in server (POST with a body), as a browser or the back office makes it. */
    fun http(pathOrUrl: String, token: String? = SPUtil.token, json: String? = null): String {
        // A relative path is joined to server.baseUrl(); a full URL is used as is.
        val request = Request.Builder().url(if (pathOrUrl.startsWith("http")) pathOrUrl else server.baseUrl() + pathOrUrl)
        token?.let { request.header("token", it) }
        // A body makes the call a POST; without one it is a GET.
        json?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        OkHttpClient().newCall(request.build()).execute().use { return it.body!!.string() }
    }

    fun data(path: String, json: String? = null): JsonObject = JsonParser.parseString(http(path, json = json)).asJsonObject

    /** The intent the app starts the screen with, once it does. */
    fun waitForStart(screen: Class<out Activity>): Intent {
        var found: Intent? = null
        waitUntil {
            idle()
            // Started intents are taken off the queue in order and those for other screens are
            // dropped; break on an empty queue leaves found null, so waitUntil polls again after
            // idle() lets pending starts run.
            while (found == null) found = (shadowOf(app).nextStartedActivity ?: break).takeIf { it.component?.className == screen.name }
            found != null
        }
        return found!!
    }

    /** A stroke across the view, as a finger draws it. */
    fun draw(view: View) {
        val t = SystemClock.uptimeMillis()
        // Nine events 10 ms apart, one down then eight moves: x runs from 10% to 90% of the width
        // and y from 50% to 18% of the height, e.g. i = 8 gives 0.9 and 0.18.
        for (i in 0..8) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, view.width * (0.1f + i * 0.1f), view.height * (0.5f - 0.04f * i), 0))
        }
    }

    /** Draws on the pad and saves, until the screen closes. */
    fun drawAndSave(pad: View, save: View, screen: Activity) {
        draw(pad)
        save.performClick()
        // Saving goes through the server, so the screen closes only after it returns.
        waitUntil { screen.isFinishing }
    }

    fun requests(part: String) = server.requests().filter { it.contains(part) }

    /**
     * Depth-first list of the view and every descendant, the root first.
     */
    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The main screen on its 我的 tab. */
    fun mine(): MineFragment {
        val main = start(Intent(app, MainActivity::class.java)) as MainActivity
        main.findViewById<View>(R.id.llayout_mine).performClick()
        // Idling lets the tab's fragment transaction commit before the fragment is looked up by
        // tag.
        idle()
        return main.supportFragmentManager.findFragmentByTag("MineFragment") as MineFragment
    }

    fun clickDialog(button: WhichButton) = (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(button).performClick()
}

@RunWith(RobolectricTestRunner::class)
class SignTest : SignFlow() {

    /**
     * The stored signature is a URL string in the data field.
     */
    private fun signature() = data("hospital/phar/autograph/newInfo")["data"].asString

    /**
     * True once the server saw a GET for that image's path, meaning a screen loaded it.
     */
    private fun fetched(url: String) = requests("GET /" + url.removePrefix(server.baseUrl())).isNotEmpty()

    @Test
    fun profileShowsTheSignatureAndANewDrawingReplacesIt() {
        logIn(SIGNED)
        val before = signature()
        mine().binding.llayoutSignInput.performClick()
        val manager = start(waitForStart(SignatureManagerActivity::class.java)) as SignatureManagerActivity
        waitUntil { fetched(before) }
        // SIGNED has a signature, so the manager shows its image.
        assertEquals(View.VISIBLE, manager.binding.ivSignature.visibility)

        manager.binding.llSignature.performClick()
        val drawIntent = waitForStart(SignatureActivity::class.java)
        val pad = start(drawIntent) as SignatureActivity
        draw(pad.binding.signaturePath)
        pad.binding.tvClean.performClick()
        // Clearing empties the pad's path before the real drawing.
        assertTrue(pad.binding.signaturePath.mPath.isEmpty)
        drawAndSave(pad.binding.signaturePath, pad.binding.tvSave, pad)
        assertEquals(Activity.RESULT_OK, shadowOf(pad).resultCode)
        val saved = signature()
        // The saved URL is passed as the assertion message so a failure shows it.
        assertTrue(saved, saved != before && saved.startsWith(server.baseUrl() + "files/other/"))
        val png = OkHttpClient().newCall(Request.Builder().url(saved).build()).execute().use { it.body!!.bytes() }
        // In a PNG the IHDR width is the big-endian int at bytes 16 to 19, so the saved image must
        // be 128 pixels wide.
        assertEquals(128, java.nio.ByteBuffer.wrap(png, 16, 4).int)

        // The pad's result is handed back by hand; the manager must then load the new image.
        shadowOf(manager).receiveResult(drawIntent, Activity.RESULT_OK, null)
        waitUntil { fetched(saved) }
    }

    @Test
    fun typeOneHandsTheUploadedImageBackWithoutSavingIt() {
        logIn(SIGNED)
        val before = signature()
        // With type 1 the pad only uploads and returns the image URL in the imgUrl extra.
        ARouter.getInstance().build("/mine/signatureActivity").withInt("type", 1).navigation()
        val pad = start(waitForStart(SignatureActivity::class.java)) as SignatureActivity
        drawAndSave(pad.binding.signaturePath, pad.binding.tvSave, pad)
        assertEquals(Activity.RESULT_OK, shadowOf(pad).resultCode)
        assertTrue(shadowOf(pad).resultIntent.getStringExtra("imgUrl")!!.startsWith(server.baseUrl() + "files/other/"))
        assertEquals(before, signature())
        // The stored signature is unchanged and no addOrUpdate call was made.
        assertTrue(requests("autograph/addOrUpdate").isEmpty())
    }

    @Test
    fun withoutASignatureTheGateOffersOnlySigningOrLeaving() {
        logIn(UNVERIFIED)
        start(Intent(app, MainActivity::class.java))
        // Without a signature, starting the main screen leads straight to the pad with a prompt.
        val pad = start(waitForStart(SignatureActivity::class.java)) as SignatureActivity
        assertTrue(ShadowToast.showedToast("请先设置您的签名"))
        pad.ibBarBack.performClick()
        // Declining the leave dialog keeps the user on the pad.
        clickDialog(WhichButton.NEGATIVE)
        assertFalse(pad.isFinishing)
        pad.ibBarBack.performClick()
        clickDialog(WhichButton.POSITIVE)
        assertTrue(pad.isFinishing)
        // Confirming leaves by clearing the token to an empty string and opening login.
        assertEquals("", SPUtil.token)
        waitForStart(LoginActivity::class.java)
    }
}
