/*
 * Robolectric tests of the login module against the test server. They cover password and SMS-code
 * login, the input checks made before any request, expired and reused codes, the agreement link,
 * registration, password reset, the binding screen, and the upload service. Screens are opened
 * through ARouter paths and taken from the started-activity queue with next(). toastAfter turns an
 * action into the toast it causes. Sent codes are read back from the server by phone number and a
 * number for the purpose: 1 for login, 2 for register and 3 for reset, as used here. The account
 * constants live in the companion object.
 */
package com.draneria.jbzy.pharmacist.login

import com.draneria.jbzy.pharmacist.app
import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.draneria.base.utils.SPUtil
import com.draneria.jbzy.pharmacist.AppTestSupport.advance
import com.draneria.jbzy.pharmacist.AppTestSupport.idle
import com.draneria.jbzy.pharmacist.AppTestSupport.loggedInAs
import com.draneria.jbzy.pharmacist.AppTestSupport.next
import com.draneria.jbzy.pharmacist.AppTestSupport.server
import com.draneria.jbzy.pharmacist.AppTestSupport.visibleTexts
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.draneria.jbzy.pharmacist.login.view.activity.EditPasswordActivity
import com.draneria.jbzy.pharmacist.login.view.activity.LoginActivity
import com.draneria.jbzy.pharmacist.login.view.activity.RegisterActivity
import com.draneria.jbzy.pharmacist.login.view.activity.WeChatBindingActivity
import com.draneria.login_export.entity.OSSEntity
import com.draneria.login_export.service.OSSService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun passwordLoginShowsTheServersRefusalThenSavesTheTokenAndOpensMain() {
        val login = openLogin()
        val b = login.binding
        // The screen opens in code mode, and this toggle switches it to password mode, which shows
        // the forgotten-password link.
        b.tvLoginType.performClick()
        assertEquals(View.VISIBLE, b.tvRetPassword.visibility)
        b.editUsername.setText(SIGNED)
        b.cbPrivacy.performClick()
        b.editPassword.setText("wrong-password")
        // A refused login leaves the screen open.
        assertEquals("手机号或密码错误", toastAfter { b.btnLogin.performClick() })
        assertFalse(login.isFinishing)

        b.editPassword.setText(PASSWORD)
        // The keyboard's done action submits the form just as the button does.
        b.editPassword.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil { login.isFinishing }
        assertFalse(SPUtil.token.isNullOrEmpty())
        // A successful login saves a token, finishes the login screen and starts MAIN.
        assertEquals(MAIN, startedClass())
    }

    @Test
    fun smsLoginStartsInCodeModeCountsDownAndRefusesAUsedCode() {
        val login = openLogin()
        val b = login.binding
        assertEquals("手机验证码登录", b.tvTitle.text.toString())
        assertEquals(View.GONE, b.tvRetPassword.visibility)
        b.editUsername.setText(UNSIGNED)
        // Only the first send fails, so the next tap succeeds and starts the countdown.
        server.failNext("/system/m/sms/code/$UNSIGNED")
        assertEquals("验证码发送失败", toastAfter { b.btnSendCode.performClick() })
        assertEquals("验证码已发送", toastAfter { b.btnSendCode.performClick() })
        assertEquals("60秒后重发", b.btnSendCode.text.toString())
        assertFalse(b.btnSendCode.isEnabled)
        // After the full 60 s the button is enabled again with its original label.
        advance(60_000)
        assertEquals("发送验证码", b.btnSendCode.text.toString())
        assertTrue(b.btnSendCode.isEnabled)
        val code = server.lastCode(UNSIGNED, 1)!!
        b.editPassword.setText(code)
        b.cbPrivacy.performClick()
        b.btnLogin.performClick()
        waitUntil { login.isFinishing }
        assertFalse(SPUtil.token.isNullOrEmpty())
        assertEquals(MAIN, startedClass())

        // A new login screen is opened with the same, already used code, which must be refused.
        val again = openLogin().binding
        again.editUsername.setText(UNSIGNED)
        again.editPassword.setText(code)
        again.cbPrivacy.performClick()
        assertEquals("验证码错误", toastAfter { again.btnLogin.performClick() })
    }

    @Test
    fun anExpiredCodeIsShownAsNoLongerValid() {
        val b = openLogin().binding
        b.editUsername.setText(UNSIGNED)
        toastAfter { b.btnSendCode.performClick() }
        // The server marks the sent code as expired while leaving it readable.
        server.expireCode(UNSIGNED, 1)
        b.editPassword.setText(server.lastCode(UNSIGNED, 1))
        b.cbPrivacy.performClick()
        assertEquals("验证码已失效", toastAfter { b.btnLogin.performClick() })
    }

    @Test
    fun loginChecksPhonePasswordCodeAndConsentBeforeAsking() {
        val b = openLogin().binding
        // The login request count is taken before any tap; it is unchanged at the end, so every
        // refusal here was decided on the device.
        val asked = loginRequests()
        assertEquals("手机号不能为空", toastAfter { b.btnLogin.performClick() })
        // Ten digits is too short for a phone number. The screen is in code mode, so five
        // characters fail the 6-digit code rule before the password rule is tried.
        b.editUsername.setText("1380000000")
        assertEquals("请输入正确的手机号码", toastAfter { b.btnLogin.performClick() })
        b.editUsername.setText(SIGNED)
        b.editPassword.setText("12345")
        assertEquals("请输入6位验证码", toastAfter { b.btnLogin.performClick() })
        b.tvLoginType.performClick()
        b.editPassword.setText("12345")
        assertEquals("密码长度不能小于6位", toastAfter { b.btnLogin.performClick() })
        b.editPassword.setText(PASSWORD)
        // Consent is checked last, after phone and password pass.
        assertEquals("请先阅读并勾选协议", toastAfter { b.btnLogin.performClick() })
        assertEquals(asked, loginRequests())
    }

    @Test
    fun privacyLinkOpensTheUserAgreement() {
        val text = openLogin().binding.tvPrivacy.text as Spanned
        // single() also checks that the agreement text has exactly one link.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("《药师端用户协议》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        link.onClick(View(app))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.draneria.jbzy.pharmacist.mine.view.activity.AboutUsActivity", intent.component!!.className)
        // The agreement is shown by the about screen with type "21".
        assertEquals("21", intent.getStringExtra("type"))
    }

    @Test
    fun registerPrefillsThePhoneSendsACodeAndGoesBackToLogin() {
        val login = openLogin()
        login.binding.editUsername.setText(NEW_PHONE)
        login.binding.tvNewUser.performClick()
        val register = next() as RegisterActivity
        val b = register.binding
        assertEquals(NEW_PHONE, b.editPhone.text.toString())
        // Sending a code needs consent first, and the null lastCode confirms no code was issued.
        assertEquals("请先阅读并勾选协议", toastAfter { b.btnSendCode.performClick() })
        assertEquals(null, server.lastCode(NEW_PHONE, 2))
        b.cbPrivacy.performClick()
        // Done on the password field sends the code, as the send button would.
        b.editPassword.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil { !b.btnSendCode.isEnabled }
        assertEquals("59秒后重发", b.btnSendCode.text.toString())
        assertTrue(server.lastCode(NEW_PHONE, 2)!!.matches(Regex("\\d{6}")))
        // A second code asked from the keyboard mid-countdown restarts it; the first one no longer ends it.
        advance(30_500)
        b.editPassword.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil { b.btnSendCode.text.toString() == "59秒后重发" }
        advance(29_700)
        assertFalse(b.btnSendCode.isEnabled)
        b.tvUserGoLogin.performClick()
        // This link finishes the register screen and starts login.
        assertTrue(register.isFinishing)
        assertTrue(next() is LoginActivity)
    }

    @Test
    fun forgottenPasswordIsResetWithACodeAndTheNewPasswordLogsIn() {
        val login = openLogin()
        login.binding.tvLoginType.performClick()
        login.binding.tvRetPassword.performClick()
        val ask = next() as EditPasswordActivity
        ask.binding.editUsername.setText(UNSIGNED)
        assertEquals("验证码已发送", toastAfter { ask.binding.btnSendCode.performClick() })
        ask.binding.editPassword.setText(server.lastCode(UNSIGNED, 3))
        // Verifying the code starts a second EditPasswordActivity after the server replies, hence
        // nextWhenStarted.
        ask.binding.btnLogin.performClick()
        val set = nextWhenStarted() as EditPasswordActivity
        assertEquals("修改密码", set.binding.tvTitle.text.toString())
        set.binding.editUsername.setText(NEW_PASSWORD)
        set.binding.editPassword.setText("$NEW_PASSWORD-")
        // The two new-password fields must match.
        assertEquals("两次密码输入不一致", toastAfter { set.binding.btnLogin.performClick() })
        set.binding.editPassword.setText(NEW_PASSWORD)
        // isFirst is set so the test can see the reset clear it along with the token.
        SPUtil.isFirst = true
        assertEquals("密码修改成功，请重新登录", toastAfter { set.binding.btnLogin.performClick() })
        assertTrue(SPUtil.token.isNullOrEmpty())
        assertFalse(SPUtil.isFirst)
        // A successful reset finishes all three screens and opens login again.
        assertTrue(login.isFinishing && ask.isFinishing && set.isFinishing)

        val relogin = next() as LoginActivity
        val b = relogin.binding
        b.tvLoginType.performClick()
        b.editUsername.setText(UNSIGNED)
        b.editPassword.setText(PASSWORD)
        b.cbPrivacy.performClick()
        // The old password no longer works for this account after the reset.
        assertEquals("手机号或密码错误", toastAfter { b.btnLogin.performClick() })
        b.editPassword.setText(NEW_PASSWORD)
        b.btnLogin.performClick()
        waitUntil { relogin.isFinishing }
        assertEquals(MAIN, startedClass())
    }

    @Test
    fun weChatBindingScreenShowsItsLayout() {
        // Touches server so it is in place before the screen opens, as openLogin does.
        server
        ARouter.getInstance().build("/login/weChatBindingActivity").navigation()
        val screen = next() as WeChatBindingActivity
        assertTrue(visibleTexts(screen).containsAll(listOf("绑定微信", "确认绑定")))
    }

    @Test
    fun uploadProviderStoresTheFilesOfEachCallForm() {
        loggedInAs(SIGNED)
        val oss = ARouter.getInstance().navigation(OSSService::class.java)
        // Three known bytes, so the upload can be checked by reading the stored copy back.
        val file = File.createTempFile("sign", ".png").apply { writeBytes(byteArrayOf(7, 8, 9)); deleteOnExit() }
        var one: OSSEntity? = null
        var json: String? = null
        var many: List<OSSEntity>? = null
        oss.upload(file, "other", 0, object : OSSService.Callback {
            override fun onSuccess(url: String) {}
            override fun onSuccess(entity: OSSEntity) { one = entity }
            override fun onError(error: String) {}
        })
        oss.upload(file, "avatar", "0", object : OSSService.Callback {
            override fun onSuccess(url: String) { json = url }
            override fun onSuccess(entity: OSSEntity) {}
            override fun onError(error: String) {}
        })
        oss.upload(listOf(file, file), "article", 0, object : OSSService.NewCallback {
            override fun onSuccess(entity: OSSEntity) {}
            override fun onSuccessMore(list: MutableList<OSSEntity>) { many = list }
            override fun onError(error: String) {}
        })
        waitUntil { one != null && json != null && many != null }
        assertTrue(one!!.key!!.contains("/other/"))
        // The returned key is a URL whose content must equal the file's bytes.
        assertTrue(URL(one!!.key).readBytes().contentEquals(file.readBytes()))
        assertTrue(JSONObject.parseObject(json).getString("key").contains("/avatar/"))
        // Both files of the list call come back stored under the article folder.
        assertEquals(2, many!!.count { it.key!!.contains("/article/") })
    }


    private fun openLogin(): LoginActivity {
        server
        ARouter.getInstance().build("/login/loginActivity").navigation()
        return next() as LoginActivity
    }

    /** The text of the first toast shown after [action], once one has been shown. */
    private fun toastAfter(action: () -> Unit): String {
        // The count taken before the action keeps an earlier toast from being returned.
        val before = ShadowToast.shownToastCount()
        action()
        waitUntil { ShadowToast.shownToastCount() > before }
        // Returns the newest toast, which is the first one after action unless more were shown
        // before the check.
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * For screens started only after a server reply: waits until a start is queued, then takes it.
     */
    private fun nextWhenStarted(): Activity {
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return next()!!
    }

    private fun startedClass(): String? {
        // Drains pending work so a start caused by the last action is queued; returns null if
        // nothing was started.
        idle()
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    /**
     * Counts requests to the pharmacist login endpoint, used to show that refused input sent
     * nothing.
     */
    private fun loginRequests() = server.requests().count { it.contains("/pharmacist/login") }

    private companion object {
        const val SIGNED = "13800000001"
        const val UNSIGNED = "13800000002"
        const val NEW_PHONE = "13900000009"
        const val PASSWORD = "test123456"
        const val NEW_PASSWORD = "renewed789"
        const val MAIN = "com.draneria.jbzy.pharmacist.view.activity.MainActivity"
    }
}
