/*
 * Robolectric tests that drive the settings screen and the screens it opens by clicking their
 * views, then check both the UI and the server's own state. Most tests log in first, reach the
 * screen through helpers, and use waitUntil to poll for asynchronous outcomes such as toasts,
 * finishing activities or dialog fragments found by tag. Outcomes are confirmed against what the
 * server reports through api, profile and loginToken, and against the request lines it recorded,
 * so the UI and the backend must agree. Tests that change process-wide system properties restore
 * them in finally blocks.
 */
package com.draneria.jbzy.pharmacist.mine

import com.draneria.jbzy.pharmacist.app
import com.draneria.jbzy.pharmacist.api
import com.draneria.jbzy.pharmacist.toasted
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.utils.SPUtil
import com.draneria.jbzy.pharmacist.AppTestSupport.idle
import com.draneria.jbzy.pharmacist.AppTestSupport.next
import com.draneria.jbzy.pharmacist.AppTestSupport.server
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.draneria.jbzy.pharmacist.R
import com.draneria.jbzy.pharmacist.login.view.activity.EditPasswordActivity
import com.draneria.jbzy.pharmacist.login.view.activity.LoginActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.AboutUsActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.CancelAccountActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.EdtNickActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.EdtPwdSendCodeActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.InputSignActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.NoticeSetActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.SetActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.SetNewPasswordActivity
import com.draneria.mvp.BaseMVPActivity
import com.draneria.network.HttpManager
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** Each test starts from the server's seed and a fresh process state (see AppTestSupport.server). */
    @Before
    fun fresh() {
        server
    }

    /**
     * The latest version record for this app; tests compare the change log, download URL and
     * version name against it instead of fixed values.
     */
    private fun version() = api("system/p/version/latest/药师端安卓/prod").getAsJsonObject("data")

    /**
     * Toasts are reset first so that an earlier code-sent toast cannot satisfy the wait; in the
     * phone-change test the second call would otherwise pass at once. The code returned is the one
     * the server issued for this phone and SMS type, typed in as the user would.
     */
    private fun sendCode(button: View, phone: String, smsType: Int): String {
        ShadowToast.reset()
        button.performClick()
        waitUntil { toasted("验证码已发送") }
        return server.lastCode(phone, smsType)
    }

    @Test
    fun avatarIsPickedCroppedUploadedAndShownOnTheProfile() {
        logIn()
        val (_, set) = openSettings()
        // The avatar tap shows a MaterialDialog whose positive button leads to a permission
        // request.
        set.binding.imgHead.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        val asked = shadowOf(set).lastRequestedPermission
        // Robolectric shows no system prompt, so the grant is made in the shadow and the result
        // delivered by hand; the all-zero IntArray equals PERMISSION_GRANTED for every permission.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        set.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        assertEquals(PictureSelectorActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The picker hands back the picture the user took and cropped.
        val crop = File(app.filesDir, "crop.png")
        // An 8x8 PNG gives the upload a real image file to send.
        crop.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker's static listener is called as the picker would after cropping; isCut with
        // cutPath set marks the file as the cropped result.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = crop.path; cutPath = crop.path; isCut = true }))
        waitUntil { toasted("已修改") }
        assertTrue(profile()["avatar"].asString.startsWith(server.baseUrl() + "files/avatar/"))
        assertTrue(server.requests().any { it.startsWith("POST /system/m/ct/oss/upload") })
    }

    @Test
    fun cacheIsMeasuredAndClearedAndNotificationsOpenTheSystemSettings() {
        logIn()
        // 2 MiB of zeros; the screen shows 2 * 1024 * 1024 bytes as "2.0M", so the size is in MiB
        // with one decimal.
        File(app.cacheDir, "blob").writeBytes(ByteArray(2 * 1024 * 1024))
        val (_, set) = openSettings()
        assertEquals("2.0M", set.binding.tvCachSize.text.toString())
        set.binding.llayoutClear.performClick()
        assertEquals("0.0M", set.binding.tvCachSize.text.toString())
        assertTrue(app.cacheDir.listFiles()!!.isEmpty())

        set.binding.llayoutNoticeSet.performClick()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(app.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))

        // Where no screen shows the notification settings, the app's details screen opens.
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.packageName, null))
        // Only the app-details intent gets a resolving activity, and checkActivities(true) makes
        // starting an unresolved intent throw, so the notification-settings intent now fails and
        // the app must fall back.
        shadowOf(app.packageManager).addResolveInfoForIntent(details, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "AppDetails" } })
        shadowOf(app).checkActivities(true)
        set.binding.llayoutNoticeSet.performClick()
        assertEquals(details.data, shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun aboutUsShowsTheServerText() {
        logIn()
        val (_, set) = openSettings()
        set.binding.llayoutAboutUs.performClick()
        val page = next() as AboutUsActivity
        val info = api("cms/phar/news/info?type=27").getAsJsonObject("data")
        // The page loads asynchronously; its title and web content come from the server's news
        // entry of type 27.
        waitUntil { page.titleName == info["title"].asString }
        assertEquals(info["content"].asString, shadowOf(page.binding.webView).lastLoadData.data)
    }

    @Test
    fun aNewerVersionOffersItsChangeLogAndUpdateDownloadsAndInstallsIt() {
        logIn()
        val (_, set) = openSettings()
        // Set only for this test and cleared in finally, because system properties are shared by
        // the whole process.
        System.setProperty("robolectric.bindRealServices", "true")
        try {
            set.binding.checkNew.performClick()
            waitUntil { set.supportFragmentManager.findFragmentByTag("versionUpdateDialog") != null }
            val dialog = (set.supportFragmentManager.findFragmentByTag("versionUpdateDialog") as DialogFragment).dialog!!
            assertEquals(version()["changeLog"].asString, dialog.findViewById<TextView>(R.id.content).text.toString())
            clickInDialog(set, "versionUpdateDialog", R.id.tv_yes)
            assertTrue(toasted("已在后台下载，请等待下载完成后安装"))
            val failures = { ShadowLog.getLogsForTag("UpdateService").map { it.msg } }
            // UpdateService logs its failures; waiting for either an installer session or a log
            // line, then asserting an empty log, makes a failure show its message instead of a
            // timeout.
            waitUntil(30_000) { app.packageManager.packageInstaller.allSessions.isNotEmpty() || failures().isNotEmpty() }
            assertEquals(emptyList<String>(), failures())
            // The APK path is downloadUrl minus the base URL; base + "files/a.apk" gives the
            // request line "GET /files/a.apk".
            val apk = version()["downloadUrl"].asString.removePrefix(server.baseUrl())
            assertTrue(server.requests().contains("GET /$apk"))
        } finally {
            System.clearProperty("robolectric.bindRealServices")
        }
    }

    @Test
    fun theSameVersionAsTheServersIsAlreadyTheLatest() {
        logIn()
        // The installed versionName is made equal to the server's, so the check must report that
        // the app is already up to date.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = version()["version"].asString
        val (_, set) = openSettings()
        set.binding.checkNew.performClick()
        waitUntil { toasted("已经是最新版本") }
        // Idling after the toast makes sure no update dialog is added late.
        idle()
        assertNull(set.supportFragmentManager.findFragmentByTag("versionUpdateDialog"))
    }

    @Test
    fun theLogOutAndUpdateDialogsOutliveARotation() {
        logIn()
        val (_, mine) = openMine()
        mine.binding.flayoutSet.performClick()
        idle()
        // The activity is built from the intent the tab started, through a controller, so
        // recreate() can imitate a rotation.
        val set = Robolectric.buildActivity(SetActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        set.get().binding.tvOutlogin.performClick()
        idle()
        set.recreate()
        // The no-button tap is made on the recreated activity, so the log-out dialog must have
        // been restored under its tag.
        clickInDialog(set.get(), "loginOutDialog", R.id.tv_no)
        set.get().binding.checkNew.performClick()
        waitUntil { set.get().supportFragmentManager.findFragmentByTag("versionUpdateDialog") != null }
        set.recreate()
        idle()
        assertTrue((set.get().supportFragmentManager.findFragmentByTag("versionUpdateDialog") as DialogFragment).dialog!!.isShowing)
    }

    @Test
    fun logOutEndsTheSessionClosesEveryScreenAndOpensLogin() {
        logIn()
        // The old token is kept to ask the server afterwards whether it still works.
        val token = SPUtil.token
        val (main, set) = openSettings()
        set.binding.tvOutlogin.performClick()
        clickInDialog(set, "loginOutDialog", R.id.tv_yes)
        waitUntil { SPUtil.token.isNullOrEmpty() }
        assertTrue(main.isFinishing && set.isFinishing)
        assertTrue(next() is LoginActivity)
        // The server must reject the old token with 401 once the session has ended.
        assertEquals(401, api("user/phar/doctor/info", token)["code"].asInt)
    }

    @Test
    fun aFailedLogOutKeepsTheUserLoggedIn() {
        logIn()
        val token = SPUtil.token
        val (main, set) = openSettings()
        set.binding.tvOutlogin.performClick()
        // The network is down: every request goes to a proxy that does not answer.
        val deadPort = ServerSocket(0).use { it.localPort }
        val keys = listOf("http.proxyHost", "http.proxyPort", "http.nonProxyHosts")
        val saved = keys.map { System.getProperty(it) }
        // An empty nonProxyHosts removes the usual localhost exemption, so requests to the local
        // server also go to the dead proxy.
        keys.zip(listOf("127.0.0.1", "$deadPort", "")).forEach { (k, v) -> System.setProperty(k, v) }
        // Pooled connections to the server would be reused and bypass the proxy.
        HttpManager.instance.okHttpClient.connectionPool.evictAll()
        try {
            clickInDialog(set, "loginOutDialog", R.id.tv_yes)
            waitUntil { toasted("退出登录失败") }
        } finally {
            // Values that were unset before are cleared again rather than set to null.
            keys.zip(saved).forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
        }
        assertEquals(token, SPUtil.token)
        assertFalse(main.isFinishing || set.isFinishing)
        assertNull(next())
        // The old token is still accepted, so the session was not ended on the server.
        assertEquals(200, api("user/phar/doctor/info", token)["code"].asInt)
    }

    @Test
    fun cancellingNeedsTheAgreementTicked() {
        logIn()
        // The screen is opened by its router path, without going through settings.
        ARouter.getInstance().build("/mine/cancelAccountActivity").navigation()
        val cancel = next() as CancelAccountActivity
        cancel.binding.tvNext.performClick()
        idle()
        assertTrue(toasted("请先阅读协议并勾选"))
        assertNull(cancel.supportFragmentManager.findFragmentByTag("cancelAccountDialog"))
        // With the box unticked, no confirmation dialog appears and no cancel request reaches the
        // server.
        assertFalse(server.requests().any { it.contains("cancel-account") })
    }

    @Test
    fun cancellingTheAccountShowsTheAgreementAndTheAccountCanNoLongerLogIn() {
        logIn()
        val (_, set) = openSettings()
        set.binding.llayoutZhuxiaozhanghao.performClick()
        val cancel = next() as CancelAccountActivity
        val agreement = api("cms/phar/news/info?type=22").getAsJsonObject("data")
        waitUntil { shadowOf(cancel.binding.webview).lastLoadData != null }
        assertEquals(agreement["title"].asString, cancel.titleName)
        assertEquals(agreement["content"].asString, shadowOf(cancel.binding.webview).lastLoadData.data)
        // Ticking the agreement is what lets the next button open the confirmation dialog.
        cancel.binding.checkbox.isChecked = true
        cancel.binding.tvNext.performClick()
        clickInDialog(cancel, "cancelAccountDialog", R.id.tv_yes)
        waitUntil { toasted("账户注销成功") }
        assertTrue(SPUtil.token.isNullOrEmpty())
        assertTrue(next() is LoginActivity)
        // Logging in with the old credentials now returns the cancelled-account message.
        assertEquals("该账号已注销", api("system/api/pharmacist/login", body = mapOf("phone" to PHONE, "pwd" to PWD))["message"].asString)
    }

    @Test
    fun editingTheNameFromSettingsSavesItAndShowsItThere() {
        logIn()
        val (_, set) = openSettings()
        set.binding.llayoutNick.performClick()
        idle()
        // The request intent is peeked before next() so it can be matched later, when
        // receiveResult hands the edit screen's result back to SetActivity.
        val request = shadowOf(set).peekNextStartedActivityForResult().intent
        val nick = next() as EdtNickActivity
        assertEquals("李明", nick.binding.tvOldName.text.toString())
        // An empty name is refused with a toast and the screen stays open.
        nick.binding.tvCommit.performClick()
        assertTrue(toasted("请输入昵称"))
        assertFalse(nick.isFinishing)
        nick.binding.edtName.setText("李药师")
        nick.binding.tvCommit.performClick()
        waitUntil { nick.isFinishing }
        assertEquals(101, shadowOf(nick).resultCode)
        // Robolectric does not route results between activities, so result code 101 and its intent
        // are delivered to SetActivity by hand.
        shadowOf(set).receiveResult(request, shadowOf(nick).resultCode, shadowOf(nick).resultIntent)
        assertEquals("李药师", set.binding.tvName.text.toString())
        assertEquals("李药师", profile()["name"].asString)
    }

    @Test
    fun changingThePasswordWithACodeToTheOwnPhoneNeedsALoginWithTheNewOne() {
        logIn()
        val (_, set) = openSettings()
        set.binding.llayoutEdtPassword.performClick()
        val verify = next() as EdtPwdSendCodeActivity
        // SMS type 3 is used for the password change; the phone change below uses 4 for the
        // current phone and 5 for the new one.
        verify.binding.edtCode.setText(sendCode(verify.binding.tvSendCode, PHONE, 3))
        verify.binding.tvCommit.performClick()
        // The next screen starts only after the server accepts the code, so the test waits for it
        // before next().
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val edit = next() as EditPasswordActivity
        edit.binding.editUsername.setText("newpass88")
        edit.binding.editPassword.setText("newpass88")
        edit.binding.btnLogin.performClick()
        waitUntil { toasted("密码修改成功，请重新登录") }
        assertTrue(next() is LoginActivity)
        // The old password no longer logs in and the new one does.
        assertNull(loginToken(PHONE))
        assertNotNull(loginToken(PHONE, "newpass88"))
    }

    @Test
    fun changingThePhoneVerifiesBothPhonesAndTheNewOneLogsIn() {
        val newPhone = "13900000009"
        logIn()
        val (_, set) = openSettings()
        set.binding.llayoutEdtPhone.performClick()
        val verify = next() as EdtPwdSendCodeActivity
        // The same verify screen serves the phone change, shown by its title.
        assertEquals("更换手机号码", verify.binding.tvTitle.text.toString())
        verify.binding.edtCode.setText(sendCode(verify.binding.tvSendCode, PHONE, 4))
        verify.binding.tvCommit.performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val edit = next() as EditPasswordActivity
        edit.binding.editUsername.setText(newPhone)
        // On this screen editUsername takes the new phone and editPassword the code sent to that
        // phone.
        edit.binding.editPassword.setText(sendCode(edit.binding.btnSendCode, newPhone, 5))
        edit.binding.btnLogin.performClick()
        waitUntil { toasted("手机号修改成功，请重新登录") }
        assertTrue(next() is LoginActivity)
        assertNull(loginToken(PHONE))
        assertNotNull(loginToken(newPhone))
    }

    @Test
    fun titleOnlyScreensOpenWithTheirLayouts() {
        val screens = listOf("/mine/noticeSetActivity" to NoticeSetActivity::class.java,
            "/mine/inputSignActivity" to InputSignActivity::class.java,
            "/mine/setNewPasswordActivity" to SetNewPasswordActivity::class.java)
        for ((path, type) in screens) {
            // Each path must open exactly its class with a root view attached; only
            // NoticeSetActivity has its title checked.
            ARouter.getInstance().build(path).navigation()
            val screen = next() as BaseMVPActivity<*, *>
            assertEquals(type, screen.javaClass)
            assertTrue(screen.binding.root.isAttachedToWindow)
            if (screen is NoticeSetActivity) assertEquals(app.getString(R.string.mine_txt_tongzhishezhi), screen.titleName)
        }
    }
}
