/*
 * Shared helpers for the mine package's tests, plus tests of the profile tab. loginToken calls the
 * real login endpoint, and logIn stores the token in SPUtil.token, where the app's requests read
 * it. openMine and openSettings start the main screen, switch to the profile tab and wait for the
 * profile to load. The tests compare the tab with answers fetched straight from the server and
 * check which screen each row launches.
 */
package com.draneria.jbzy.pharmacist.mine

import com.draneria.jbzy.pharmacist.app
import com.draneria.jbzy.pharmacist.api
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.draneria.base.utils.SPUtil
import com.draneria.jbzy.pharmacist.AppTestSupport.advance
import com.draneria.jbzy.pharmacist.AppTestSupport.idle
import com.draneria.jbzy.pharmacist.AppTestSupport.next
import com.draneria.jbzy.pharmacist.AppTestSupport.start
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.draneria.jbzy.pharmacist.R
import com.draneria.jbzy.pharmacist.mine.view.activity.AuditMainActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.MyBankCardActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.SetActivity
import com.draneria.jbzy.pharmacist.mine.view.activity.SignatureManagerActivity
import com.draneria.jbzy.pharmacist.mine.view.fragment.MineFragment
import com.draneria.jbzy.pharmacist.push.MyPushMsgService
import com.draneria.jbzy.pharmacist.view.activity.MainActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The seed pharmacist's login shared by these tests.
 */
internal const val PHONE = "13800000001"
internal const val PWD = "test123456"

/**
 * Gives null for any code other than 200, so logIn's `!!` fails at once for a bad login.
 */
internal fun loginToken(phone: String, pwd: String = PWD): String? =
    api("system/api/pharmacist/login", body = mapOf("phone" to phone, "pwd" to pwd))
        .takeIf { it["code"].asInt == 200 }?.getAsJsonObject("data")?.get("access_token")?.asString

/** Keeps the token a real login call issued, as the login screen does. */
internal fun logIn(phone: String = PHONE) {
    SPUtil.token = loginToken(phone)!!
}

/**
 * The default reads the token at call time, after logIn.
 */
internal fun profile(token: String? = SPUtil.token): JsonObject = api("user/phar/doctor/info", token).getAsJsonObject("data")


/** The main screen on its 我的 tab, once the profile has loaded. */
internal fun openMine(): Pair<MainActivity, MineFragment> {
    val main = start(Intent(app, MainActivity::class.java)) as MainActivity
    main.findViewById<View>(R.id.llayout_mine).performClick()
    // Lets the tab's fragment transaction commit so the lookup by tag finds it.
    idle()
    val mine = main.supportFragmentManager.findFragmentByTag("MineFragment") as MineFragment
    // A non-empty phone shows the profile answer has been bound.
    waitUntil { mine.binding.tvPhone.text.isNotEmpty() }
    return main to mine
}

/** 我的 -> 设置, once the settings screen has the profile. */
internal fun openSettings(): Pair<MainActivity, SetActivity> {
    val (main, mine) = openMine()
    mine.binding.flayoutSet.performClick()
    val set = next() as SetActivity
    waitUntil { set.binding.tvPhone.text.isNotEmpty() }
    return main to set
}

/**
 * Finds the DialogFragment under `tag` and clicks `id` in its dialog; idle first so the fragment
 * has been added and its dialog created.
 */
internal fun clickInDialog(activity: FragmentActivity, tag: String, id: Int) {
    idle()
    (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.findViewById<View>(id).performClick()
}

@RunWith(RobolectricTestRunner::class)
class MineProfileTest {

    @Test
    fun profileShowsTheAccountRefreshesAndItsRowsOpenTheirScreens() {
        logIn()
        val (_, mine) = openMine()
        val b = mine.binding
        assertEquals("李明 执业西药师", b.tvName.text.toString())
        assertEquals(PHONE, b.tvPhone.text.toString())
        assertEquals(View.VISIBLE, b.imgAuth.visibility)
        // The expected counts come straight from the server.
        val counts = api("hospital/pharmacist/pres/count", SPUtil.token).getAsJsonObject("data")
        waitUntil { b.tvAllCount.text.toString() == counts["all"].asString }
        assertEquals(counts["today"].asString, b.tvTodayCount.text.toString())

        // The name is changed on the server, and the refresh must pick it up.
        api("user/phar/doctor/edit", SPUtil.token, mapOf("name" to "李明远"))
        b.refreshLayout.autoRefresh()
        waitUntil { advance(100); b.tvName.text.toString() == "李明远 执业西药师" }

        // The screen reuses one Intent for its launches, so each is read as soon as it starts.
        val opened = listOf(b.flayoutSet, b.llayoutSignInput, b.llTodayCount, b.llAllCount, b.llMineWdyhk).map { row ->
            row.performClick()
            // Each launch is consumed right after its click, so each entry pairs with one row; -1
            // means no changeType extra.
            waitUntil { shadowOf(app).peekNextStartedActivity() != null }
            shadowOf(app).nextStartedActivity.let { it.component!!.className to it.getIntExtra("changeType", -1) }
        }
        assertEquals(listOf(SetActivity::class.java to -1, SignatureManagerActivity::class.java to -1,
            AuditMainActivity::class.java to 0, AuditMainActivity::class.java to 1, MyBankCardActivity::class.java to 1)
            .map { it.first.name to it.second }, opened)
    }

    @Test
    fun pushTokenIsKeptOnceTheProfileLoads() {
        logIn()
        openMine()
        // Takes started services until the push service's intent; first throws if none was
        // started.
        val tokenIntent = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == MyPushMsgService::class.java.name }
        // The service runs by hand; its start command stores the token from the intent.
        Robolectric.buildService(MyPushMsgService::class.java, tokenIntent).create().startCommand(0, 1)
        assertEquals(tokenIntent.getStringExtra("token"), SPUtil.pushToken)
    }
}
