/*
 * Tests the real-name gate that the main screen runs on start, the forced verification web page
 * and the face-verified signature entry. The gate asks the server for the account's status: a
 * verified account only gets a toast, an error answer shows the authTipsDialog tip, and an
 * unverified account is sent to a WebActivity showing the server's verification page. Signature
 * entry opens WebviewUrlFDD2 for the face check before the drawing pad is used. The SignFlow
 * accounts and helpers supply logins, raw HTTP calls, drawing and dialog clicks.
 */
package com.draneria.jbzy.pharmacist.mine

import com.draneria.jbzy.pharmacist.app
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.WhichButton
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.activity.WebActivity
import com.draneria.base.utils.SPUtil
import com.draneria.base.web.WebviewUrlFDD2
import com.draneria.jbzy.pharmacist.AppTestSupport.idle
import com.draneria.jbzy.pharmacist.AppTestSupport.server
import com.draneria.jbzy.pharmacist.AppTestSupport.start
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.draneria.jbzy.pharmacist.R
import com.draneria.jbzy.pharmacist.login.view.activity.LoginActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.SignInputActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.SignatureActivity
import com.draneria.jbzy.pharmacist.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The main screen's real-name gate, the forced verification page and the face-verified signature entry. */
@RunWith(RobolectricTestRunner::class)
class RealNameTest : SignFlow() {

    /**
     * Expects exactly one WebView in the window's view tree.
     */
    private fun webView(activity: Activity) = views(activity.window.decorView).filterIsInstance<WebView>().single()

    /** The page in the web view: the server's verification page. */
    private fun verificationPage(activity: Activity): String =
        shadowOf(webView(activity)).lastLoadedUrl.also { assertTrue(it, it.startsWith(server.baseUrl() + "fdd/realname?ticket=")) }

    /**
     * Drains every started activity until null, so the queue is consumed and this can only be the
     * last check.
     */
    private fun gateScreensNotStarted() = generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == WebActivity::class.java.name }

    /**
     * The main screen's gate starts the WebActivity, which is then built from its intent.
     */
    private fun gatePage(): WebActivity {
        start(Intent(app, MainActivity::class.java))
        return start(waitForStart(WebActivity::class.java)) as WebActivity
    }

    @Test
    fun gateLeavesAVerifiedAccountAloneAndShowsOtherAnswersAsAnError() {
        logIn(SIGNED)
        start(Intent(app, MainActivity::class.java))
        waitUntil { ShadowToast.showedToast("您已完成实名认证") }

        // Logging out spoils the stored token, so the gate's answer is an error and the tip
        // appears instead of a page.
        http("system/api/pharmacist/logout")
        val main = start(Intent(app, MainActivity::class.java)) as MainActivity
        var tips: DialogFragment? = null
        // The assignment sits inside the condition so the found dialog is kept for the checks
        // below.
        waitUntil { tips = main.supportFragmentManager.findFragmentByTag("authTipsDialog") as DialogFragment?; tips != null }
        assertEquals("登录已过期，请重新登录请联系管理员", tips!!.dialog!!.findViewById<TextView>(R.id.tv_content).text.toString())
        assertTrue(gateScreensNotStarted())
    }

    @Test
    fun theGatesErrorTipOutlivesARotation() {
        logIn(SIGNED)
        // Only the gate's status request fails, with status 500.
        server.refuseNext("/hospital/fdd/auth/pharRealNameAuth", 500)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { main.get().supportFragmentManager.findFragmentByTag("authTipsDialog") != null }
        main.recreate()
        idle()
        // After recreation the fragment manager restores the tip, and it is still showing.
        assertTrue((main.get().supportFragmentManager.findFragmentByTag("authTipsDialog") as DialogFragment).dialog!!.isShowing)
    }

    @Test
    fun leavingTheForcedVerificationLogsOut() {
        logIn(UNVERIFIED)
        val web = gatePage()
        web.onBackPressed()
        assertTrue(views(ShadowDialog.getLatestDialog().window!!.decorView).any { (it as? TextView)?.text == "返回后将会退出登录，请确认是否退出。" })
        // Confirming clears the token to an empty string, finishes the page and starts the login
        // screen.
        clickDialog(WhichButton.POSITIVE)
        assertTrue(web.isFinishing)
        assertEquals("", SPUtil.token)
        waitForStart(LoginActivity::class.java)
    }

    @Test
    fun signInputVerifiesTheFaceThenSavesTheSignature() {
        logIn(UNVERIFIED)
        // Permissions are granted up front so the face page can start without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        ARouter.getInstance().build("/mine/signInputActivity").navigation()
        val input = start(waitForStart(SignInputActivity::class.java)) as SignInputActivity
        // The signature entry screen starts the face page on its own.
        val face = start(waitForStart(WebviewUrlFDD2::class.java)) as WebviewUrlFDD2
        verificationPage(face)

        // The page asks for a video of the face; the camera's recording goes back to it.
        var given: Array<Uri>? = null
        // Stub params ask for video with capture enabled, which makes the page open the camera.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN; override fun getAcceptTypes() = arrayOf("video/*")
            override fun isCaptureEnabled() = true; override fun getTitle() = null; override fun getFilenameHint() = null
            override fun createIntent() = Intent()
        }
        // onShowFileChooser returns true when it keeps the callback for the result.
        assertTrue(shadowOf(webView(face)).webChromeClient.onShowFileChooser(webView(face), ValueCallback { given = it }, params))
        val camera = shadowOf(face).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.action)
        val video = Uri.parse("content://media/external/video/1")
        // The camera's result is delivered to the face page, which passes its URI to the callback.
        shadowOf(face).receiveResult(camera, Activity.RESULT_OK, Intent().setData(video))
        assertEquals(video, given!!.single())

        // The title's right button finishes with result code 101, the same code the back test
        // expects.
        face.binding.flWebTitle.findViewById<View>(R.id.tvRight).performClick()
        assertEquals(101, shadowOf(face).resultCode)

        // Drawing and saving uploads the signature, shows the toast and returns to the main
        // screen.
        drawAndSave(input.binding.pathpointview, input.binding.tvSave, input)
        assertTrue(ShadowToast.showedToast("签名录入成功"))
        waitForStart(MainActivity::class.java)
        // The server keeps a URL under files/other/ for the new signature.
        assertTrue(data("hospital/phar/autograph/newInfo")["data"].asString.startsWith(server.baseUrl() + "files/other/"))
    }

    @Test
    fun leavingTheFacePageByBackGivesTheSameResult() {
        logIn(UNVERIFIED)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        ARouter.getInstance().build("/mine/signInputActivity").navigation()
        start(waitForStart(SignInputActivity::class.java))
        val face = start(waitForStart(WebviewUrlFDD2::class.java)) as WebviewUrlFDD2
        face.onBackPressed()
        assertTrue(face.isFinishing)
        assertEquals(101, shadowOf(face).resultCode)
    }

    @Test
    fun forcedVerificationAsksTheServerThenOpensTheSignatureAndReturns() {
        logIn(UNVERIFIED)
        val web = gatePage()
        val title = web.getBinding().flWebTitle
        assertEquals("实名认证", title.findViewById<TextView>(R.id.webTitle).text.toString())
        val done = title.findViewById<TextView>(R.id.tvRight)
        assertEquals("认证完成", done.text.toString())
        val page = verificationPage(web)
        done.performClick()
        // Finishing before confirming only shows a toast and opens nothing.
        waitUntil { ShadowToast.showedToast("请先完成认证") }

        // The pharmacist confirms on the verification page.
        http(Regex("href=\"/([^\"]+)\"").find(http(page, null))!!.groupValues[1].replace("&amp;", "&"), null)
        done.performClick()
        val sign = waitForStart(SignatureActivity::class.java)
        val pad = start(sign) as SignatureActivity
        drawAndSave(pad.binding.signaturePath, pad.binding.tvSave, pad)
        // The pad's result is passed back to the gate page, which then finishes.
        shadowOf(web).receiveResult(sign, shadowOf(pad).resultCode, null)
        assertTrue(web.isFinishing)
        // After signing, the gate's status request answers with code 1001.
        assertEquals(1001, data("hospital/fdd/auth/pharRealNameAuth", "{}")["code"].asInt)
    }
}
