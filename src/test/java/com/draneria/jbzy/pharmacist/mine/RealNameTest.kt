package com.draneria.jbzy.pharmacist.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.draneria.base.activity.WebActivity
import com.draneria.base.utils.SPUtil
import com.draneria.jbzy.pharmacist.AppTestSupport.idle
import com.draneria.jbzy.pharmacist.AppTestSupport.server
import com.draneria.jbzy.pharmacist.AppTestSupport.start
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.draneria.jbzy.pharmacist.R
import com.draneria.jbzy.pharmacist.login.view.activity.LoginActivity
import com.draneria.jbzy.pharmacist.mine.SignFlow.UNVERIFIED
import com.draneria.jbzy.pharmacist.mine.SignFlow.app
import com.draneria.jbzy.pharmacist.mine.SignFlow.draw
import com.draneria.jbzy.pharmacist.mine.SignFlow.http
import com.draneria.jbzy.pharmacist.mine.SignFlow.logInAs
import com.draneria.jbzy.pharmacist.mine.SignFlow.started
import com.draneria.jbzy.pharmacist.mine.view.activity.SignatureActivity
import com.draneria.jbzy.pharmacist.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class RealNameTest {

    private fun webViewOf(activity: Activity): WebView {
        fun find(v: View): WebView? = v as? WebView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)!!
    }

    @Test
    fun b_forcedVerificationAsksTheServerThenOpensTheSignatureAndReturns() {
        logInAs(UNVERIFIED)
        start(Intent(app, MainActivity::class.java))
        var gate: Intent? = null
        waitUntil { gate = started().firstOrNull { it.component?.className == WebActivity::class.java.name }; gate != null }
        val web = start(gate!!) as WebActivity
        val title = web.getBinding().flWebTitle
        assertEquals("实名认证", title.findViewById<TextView>(R.id.webTitle).text.toString())
        val done = title.findViewById<TextView>(R.id.tvRight)
        assertEquals("认证完成", done.text.toString())
        val page = shadowOf(webViewOf(web)).lastLoadedUrl
        assertTrue(page, page.startsWith(server.baseUrl() + "fdd/realname?ticket="))

        done.performClick()
        waitUntil { ShadowToast.showedToast("请先完成认证") }

        // The pharmacist confirms on the verification page.
        val link = Regex("href=\"/([^\"]+)\"").find(http(page, null))!!.groupValues[1]
        http(link.replace("&amp;", "&"), null)
        done.performClick()
        var sign: Intent? = null
        waitUntil { sign = started().firstOrNull { it.component?.className == SignatureActivity::class.java.name }; sign != null }
        val signature = start(sign!!) as SignatureActivity
        draw(signature.binding.signaturePath)
        signature.binding.tvSave.performClick()
        waitUntil { signature.isFinishing }
        shadowOf(web).receiveResult(sign, shadowOf(signature).resultCode, null)
        assertTrue(web.isFinishing)
    }
}
