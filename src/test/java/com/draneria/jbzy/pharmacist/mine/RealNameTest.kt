package com.draneria.jbzy.pharmacist.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.activity.WebActivity
import com.draneria.base.utils.SPUtil
import com.draneria.base.web.WebviewUrlFDD2
import com.draneria.jbzy.pharmacist.AppTestSupport.server
import com.draneria.jbzy.pharmacist.AppTestSupport.start
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.draneria.jbzy.pharmacist.R
import com.draneria.jbzy.pharmacist.login.view.activity.LoginActivity
import com.draneria.jbzy.pharmacist.mine.SignFlow.SIGNED
import com.draneria.jbzy.pharmacist.mine.SignFlow.UNVERIFIED
import com.draneria.jbzy.pharmacist.mine.SignFlow.app
import com.draneria.jbzy.pharmacist.mine.SignFlow.data
import com.draneria.jbzy.pharmacist.mine.SignFlow.draw
import com.draneria.jbzy.pharmacist.mine.SignFlow.http
import com.draneria.jbzy.pharmacist.mine.SignFlow.logInAs
import com.draneria.jbzy.pharmacist.mine.SignFlow.started
import com.draneria.jbzy.pharmacist.mine.SignFlow.waitForStart
import com.draneria.jbzy.pharmacist.mine.view.activity.SignInputActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.SignatureActivity
import com.draneria.jbzy.pharmacist.view.activity.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The main screen's real-name gate, the forced verification page and the face-verified signature entry. */
@RunWith(RobolectricTestRunner::class)
class RealNameTest {

    private fun visibleTexts(dialog: android.app.Dialog): List<String> {
        fun walk(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList()
            else listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return walk(dialog.window!!.decorView)
    }

    private fun webViewOf(activity: Activity): WebView {
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)!!
    }

    /** The main screen of the logged-in user and the verification page its gate opens. */
    private fun gatePage(): WebActivity {
        start(Intent(app, MainActivity::class.java))
        return start(waitForStart(WebActivity::class.java)) as WebActivity
    }

    @Test
    fun gateLeavesAVerifiedAccountAloneAndShowsOtherAnswersAsAnError() {
        logInAs(SIGNED)
        start(Intent(app, MainActivity::class.java))
        waitUntil { ShadowToast.showedToast("您已完成实名认证") }
        assertTrue(started().none { it.component?.className in listOf(WebActivity::class.java.name, SignatureActivity::class.java.name) })

        http("system/api/pharmacist/logout")
        val main = start(Intent(app, MainActivity::class.java)) as MainActivity
        waitUntil { main.supportFragmentManager.findFragmentByTag("authTipsDialog") != null }
        val dialog = (main.supportFragmentManager.findFragmentByTag("authTipsDialog") as DialogFragment).dialog!!
        assertEquals("登录已过期，请重新登录请联系管理员", dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        assertTrue(started().none { it.component?.className == WebActivity::class.java.name })
    }

    @Test
    fun leavingTheForcedVerificationLogsOut() {
        logInAs(UNVERIFIED)
        val web = gatePage()
        assertEquals(View.GONE, web.getBinding().flWebTitle.findViewById<View>(R.id.webBack).visibility)
        web.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(visibleTexts(dialog).contains("返回后将会退出登录，请确认是否退出。"))
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(web.isFinishing)
        assertEquals("", SPUtil.token)
        waitForStart(LoginActivity::class.java)
    }

    @Test
    fun signInputVerifiesTheFaceThenSavesTheSignature() {
        logInAs(UNVERIFIED)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        ARouter.getInstance().build("/mine/signInputActivity").navigation()
        val input = start(waitForStart(SignInputActivity::class.java)) as SignInputActivity
        val face = start(waitForStart(WebviewUrlFDD2::class.java)) as WebviewUrlFDD2
        val title = face.binding.flWebTitle
        assertEquals("实名认证", title.findViewById<TextView>(R.id.webTitle).text.toString())
        val page = shadowOf(webViewOf(face)).lastLoadedUrl
        assertTrue(page, page.startsWith(server.baseUrl() + "fdd/realname?ticket="))

        // The page asks for a video of the face; the camera's recording goes back to it.
        var given: Array<Uri>? = null
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("video/*")
            override fun isCaptureEnabled() = true
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        val webView = webViewOf(face)
        assertTrue(shadowOf(webView).webChromeClient.onShowFileChooser(webView, ValueCallback { given = it }, params))
        val camera = shadowOf(face).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.action)
        val video = Uri.parse("content://media/external/video/1")
        shadowOf(face).receiveResult(camera.intent, Activity.RESULT_OK, Intent().setData(video))
        assertArrayEquals(arrayOf(video), given)

        title.findViewById<View>(R.id.tvRight).performClick()
        assertTrue(face.isFinishing)
        assertEquals(101, shadowOf(face).resultCode)

        draw(input.binding.pathpointview)
        input.binding.tvSave.performClick()
        waitUntil { input.isFinishing }
        assertTrue(ShadowToast.showedToast("签名录入成功"))
        waitForStart(MainActivity::class.java)
        assertTrue(data("hospital/phar/autograph/newInfo")["data"].asString.startsWith(server.baseUrl() + "files/other/"))
    }

    @Test
    fun forcedVerificationAsksTheServerThenOpensTheSignatureAndReturns() {
        logInAs(UNVERIFIED)
        val web = gatePage()
        val title = web.getBinding().flWebTitle
        assertEquals("实名认证", title.findViewById<TextView>(R.id.webTitle).text.toString())
        val done = title.findViewById<TextView>(R.id.tvRight)
        assertEquals("认证完成", done.text.toString())
        val page = shadowOf(webViewOf(web)).lastLoadedUrl
        assertTrue(page, page.startsWith(server.baseUrl() + "fdd/realname?ticket="))

        done.performClick()
        waitUntil { ShadowToast.showedToast("请先完成认证") }

        // The pharmacist confirms on the verification page.
        http(Regex("href=\"/([^\"]+)\"").find(http(page, null))!!.groupValues[1].replace("&amp;", "&"), null)
        done.performClick()
        val sign = waitForStart(SignatureActivity::class.java)
        val signature = start(sign) as SignatureActivity
        draw(signature.binding.signaturePath)
        signature.binding.tvSave.performClick()
        waitUntil { signature.isFinishing }
        shadowOf(web).receiveResult(sign, shadowOf(signature).resultCode, null)
        assertTrue(web.isFinishing)
        assertEquals("true", data("hospital/fdd/auth/authCertApply", "{}")["data"].asString)
        assertEquals(1001, data("hospital/fdd/auth/pharRealNameAuth", "{}")["code"].asInt)
    }
}
