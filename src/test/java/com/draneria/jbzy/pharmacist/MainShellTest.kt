/*
 * Drives the main screen after a log-in made directly on the server: tab switching, tab state
 * after recreation, the real-name and signature screens opened for an account that lacks them, and
 * the return to login once the server stops accepting the session. Each test starts from the
 * server's seed, but inside one test the server's request log keeps growing across log-ins.
 */
package com.draneria.jbzy.pharmacist

import android.view.View
import com.draneria.base.activity.WebActivity
import com.draneria.base.utils.SPUtil
import com.draneria.jbzy.pharmacist.AppTestSupport.advance
import com.draneria.jbzy.pharmacist.AppTestSupport.launch
import com.draneria.jbzy.pharmacist.AppTestSupport.loggedInAs
import com.draneria.jbzy.pharmacist.AppTestSupport.next
import com.draneria.jbzy.pharmacist.AppTestSupport.server
import com.draneria.jbzy.pharmacist.AppTestSupport.startedActivities
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.draneria.jbzy.pharmacist.login.view.activity.LoginActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.SignatureActivity
import com.draneria.jbzy.pharmacist.view.activity.MainActivity
import androidx.test.platform.app.InstrumentationRegistry
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    /**
     * The token is stored before launch, so the splash skips the guide and login; 4 s of looper
     * time covers its wait before it starts the main screen.
     */
    private fun openMain(phone: String): MainActivity {
        loggedInAs(phone)
        launch()
        advance(4_000)
        return next() as MainActivity
    }

    /**
     * The !! throws when no fragment has the tag, so a missing tab fails the test instead of
     * reading false.
     */
    private fun MainActivity.shown(tag: String) = supportFragmentManager.findFragmentByTag(tag)!!.isVisible

    @Test
    fun tabsShowTheirFragments() {
        val main = openMain("13800000001")
        assertTrue(main.shown("HomeFragment"))
        main.findViewById<View>(R.id.llayout_article).performClick()
        AppTestSupport.idle()
        assertTrue(main.shown("ArticleFragment"))
        assertFalse(main.shown("HomeFragment"))
        assertTrue(main.findViewById<View>(R.id.img_tab_article).isSelected)
        main.findViewById<View>(R.id.llayout_mine).performClick()
        AppTestSupport.idle()
        assertTrue(main.shown("MineFragment"))
        assertFalse(main.shown("ArticleFragment"))
    }

    @Test
    fun afterARotationEachTabShowsItsFragmentAlone() {
        loggedInAs("13800000001")
        // recreate() rebuilds the activity as a rotation would, with its saved fragments restored.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().recreate()
        AppTestSupport.idle()
        main.get().findViewById<View>(R.id.llayout_article).performClick()
        AppTestSupport.idle()
        // Only tags ending in Fragment are kept, leaving out any other fragment the screen hosts;
        // exactly one visible tab fragment must remain.
        val tabs = main.get().supportFragmentManager.fragments.filter { it.isVisible && it.tag?.endsWith("Fragment") == true }
        assertEquals(listOf("ArticleFragment"), tabs.map { it.tag })
        main.pause().stop().destroy()
    }

    @Test
    fun gatesOpenRealNameAndSignatureForANewAccountOnly() {
        openMain("13800000002")
        val opened = mutableListOf<String>()
        // startedActivities drains the queue on each call, so results are gathered until both
        // expected screens have turned up.
        waitUntil { opened += startedActivities(); opened.size >= 2 }
        assertEquals(setOf(WebActivity::class.java.name, SignatureActivity::class.java.name), opened.toSet())

        openMain("13800000001")
        // Two log-ins, each making both checks, give at least four matching requests, since the
        // log still holds the first account's.
        waitUntil { server.requests().count { "pharRealNameAuth" in it || "autograph/newInfo" in it } >= 4 }
        assertTrue(startedActivities().isEmpty())
    }

    @Test
    fun aTokenTheServerNoLongerAcceptsLeadsBackToLogin() {
        val main = openMain("13800000001")
        waitUntil { server.requests().count { "autograph/newInfo" in it } >= 1 }
        // Drains the starts so far, so only the login start is looked for below.
        startedActivities()
        // The session ends on the server (as from another device); the next request is refused.
        val logout = Request.Builder().url(server.baseUrl() + "system/api/pharmacist/logout")
            .header("token", SPUtil.token!!).build()
        OkHttpClient().newCall(logout).execute().close()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // A pause and resume makes the screen send its requests again, now with the token the
        // server has dropped.
        instrumentation.callActivityOnPause(main)
        instrumentation.callActivityOnResume(main)
        waitUntil { main.isFinishing }
        // The refused token is cleared to an empty string, not null.
        assertEquals("", SPUtil.token)
        assertTrue(LoginActivity::class.java.name in startedActivities())
    }

    @Test
    fun aReturningUserWhoseSessionEndedOnTheServerReachesLoginOnce() {
        loggedInAs("13800000001")
        api("system/api/pharmacist/logout")
        launch()
        advance(4_000)
        // Built from the splash's own start intent, keeping the controller so the screen can be
        // torn down at the end.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitUntil { main.get().isFinishing }
        assertEquals("", SPUtil.token)
        // Exactly one login start: the refused session must not open login twice.
        assertEquals(listOf(LoginActivity::class.java.name), startedActivities())
        // Destroyed as the system destroys a finished screen, so no reply of its requests is left for the next test.
        main.pause().stop().destroy()
    }
}
