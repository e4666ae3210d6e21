/*
 * Robolectric tests of the pharmacist home screen, run against the test server from
 * AppTestSupport. They cover the queue's three status tabs, paging and refresh, the message bell,
 * and passing or returning a prescription from its details screen. openHome signs in, lets the
 * splash hand over, and builds MainActivity from the intent it started. It then waits until the
 * to-review list has rows, and every test here begins from that state. tapRow lays a RecyclerView
 * out so a row can be clicked, and returnTo delivers a finished screen's result by hand. Tests
 * wait on conditions with waitUntil and move the clock with advance instead of relying on real
 * time.
 */
package com.draneria.jbzy.pharmacist.home

import com.draneria.jbzy.pharmacist.app
import com.draneria.jbzy.pharmacist.api
import com.draneria.jbzy.pharmacist.toasted
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draneria.base.web.FdadaSignWeb2
import com.draneria.jbzy.pharmacist.AppTestSupport.advance
import com.draneria.jbzy.pharmacist.AppTestSupport.idle
import com.draneria.jbzy.pharmacist.AppTestSupport.launch
import com.draneria.jbzy.pharmacist.AppTestSupport.loggedInAs
import com.draneria.jbzy.pharmacist.AppTestSupport.next
import com.draneria.jbzy.pharmacist.AppTestSupport.server
import com.draneria.jbzy.pharmacist.AppTestSupport.visibleTexts
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.draneria.jbzy.pharmacist.R
import com.draneria.jbzy.pharmacist.home.view.activity.PrescriptionDetailsActivity
import com.draneria.jbzy.pharmacist.home.view.fragment.HomeFragment
import com.draneria.jbzy.pharmacist.message.view.activity.MsgListActivity
import com.draneria.jbzy.pharmacist.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Asks the server for the message counts and adds the two fields. For example, sfCount 3 and
 * xtCount 2 give 5, the number the bell badge is expected to show.
 */
internal fun unread(): Int = api("user/phar/message/count").getAsJsonObject("data").let { it["sfCount"].asInt + it["xtCount"].asInt }

/** The app started by a signed-in pharmacist: the main screen's home tab, once the queue has loaded. */
internal fun openHome(): Pair<ActivityController<MainActivity>, HomeFragment> {
    // The session is stored before launch so the splash leads to the main screen, not to login.
    loggedInAs("13800000001")
    launch()
    // Moves the clock 4 s so the splash has started its next screen, which is then read from the
    // app's started-activity queue.
    advance(4_000)
    // The screen the splash opens, kept with its controller so a test can leave it and come back.
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    // The fragment is looked up by the tag "HomeFragment", so the cast fails if it was added under
    // another tag.
    val home = main.get().supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
    // examine is the to-review tab; waiting for its first page lets callers index rows straight
    // away.
    waitUntil { home.examine!!.pharmacistReviewerAdapter!!.data.isNotEmpty() }
    return main to home
}

/** Taps view [id] (or the row itself) of row [position], as laid out on screen. */
internal fun RecyclerView.tapRow(position: Int, id: Int = View.NO_ID) {
    // Scrolling first makes position one of the rows that get bound. Rows are only laid out by the
    // explicit measure and layout at 1080 x 5000 px, without which
    // findViewHolderForAdapterPosition returns null.
    scrollToPosition(position)
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 5000)
    // Throws if the row is not laid out, including position -1 from an indexOfFirst that found
    // nothing.
    val row = findViewHolderForAdapterPosition(position)!!.itemView
    (if (id == View.NO_ID) row else row.findViewById(id)).performClick()
}

/** What the screen hands back, delivered to the screen that asked for it. */
internal fun returnTo(caller: Activity, screen: Activity) {
    // The screen must already be finishing. Its result code and data are then replayed to caller,
    // matched to the request by the intent the screen was started with.
    val shadow = shadowOf(screen)
    assertTrue(screen.isFinishing)
    shadowOf(caller).receiveResult(screen.intent, shadow.resultCode, shadow.resultIntent)
}

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Row codes in adapter order, used to compare pages and to check which tab holds a
     * prescription.
     */
    private fun codes(f: com.draneria.jbzy.pharmacist.home.adapter.PharmacistReviewerAdapter?) = f!!.data.map { it.code }

    @Test
    fun queuesShowEachStatusAndTheBellCountsUnreadAndOpensMessages() {
        val (main, home) = openHome()
        val unread = unread()
        // The badge only becomes visible once the count has arrived, so the test waits on
        // visibility before reading the text.
        waitUntil { home.binding.tvMsg.visibility == View.VISIBLE }
        assertEquals(unread.toString(), home.binding.tvMsg.text.toString())
        val labels = listOf("待审核", "已通过", "已驳回")
        val tabs = listOf(home.examine!!.pharmacistReviewerAdapter, home.passed!!.pharmacistReviewerAdapter, home.returned!!.pharmacistReviewerAdapter)
        for (tab in 0..2) {
            home.binding.mViewPager.currentItem = tab
            waitUntil { tabs[tab]!!.data.isNotEmpty() }
            // Request log entries start with the method and path and include the query, so page
            // and status are matched as substrings.
            assertTrue(server.requests().any { it.startsWith("GET /hospital/pharmacist/pres/list") && "page=1" in it && "status=${tab + 1}" in it })
            assertEquals(setOf(tab + 1), tabs[tab]!!.data.map { it.status }.toSet())
            assertTrue(visibleTexts(main.get()).contains(labels[tab]))
        }
        home.binding.llMsg.performClick()
        assertTrue(next() is MsgListActivity)
    }

    @Test
    fun loadMoreAppendsTheNextPageAndRefreshOrReselectingStartsAgainAtPageOne() {
        val (_, home) = openHome()
        val examine = home.examine!!
        // The first page holds exactly 10 rows; the later size checks rely on this.
        waitUntil { examine.pharmacistReviewerAdapter!!.data.size == 10 }
        val first = codes(examine.pharmacistReviewerAdapter)
        // autoLoadMore returns false while the layout cannot start a load, so the call is retried
        // until it is accepted.
        waitUntil { examine.binding.refreshLayout.autoLoadMore() }
        waitUntil { examine.pharmacistReviewerAdapter!!.data.size > 10 }
        assertTrue(server.requests().any { "pres/list" in it && "page=2" in it && "status=1" in it })
        // Page 1 keeps its order at the front, and no code repeats, so page 2 was appended rather
        // than merged with copies.
        assertEquals(first, codes(examine.pharmacistReviewerAdapter).take(10))
        assertEquals(codes(examine.pharmacistReviewerAdapter).toSet().size, examine.pharmacistReviewerAdapter!!.data.size)
        // Coming back to the tab shows page 1 again, not page 1 added to what was there.
        home.binding.mViewPager.currentItem = 1
        home.binding.mViewPager.currentItem = 0
        waitUntil { examine.pharmacistReviewerAdapter!!.data.size == 10 }
        // Drains pending work so that a late append would show up before the comparison.
        idle()
        assertEquals(first, codes(examine.pharmacistReviewerAdapter))
        // Each wait also moves the clock 100 ms so the layout's pending work can finish and the
        // next load-more or refresh is accepted.
        waitUntil { advance(100); examine.binding.refreshLayout.autoLoadMore() }
        waitUntil { advance(100); examine.pharmacistReviewerAdapter!!.data.size > 10 }
        waitUntil { advance(100); examine.binding.refreshLayout.autoRefresh() }
        waitUntil { advance(100); examine.pharmacistReviewerAdapter!!.data.size == 10 }
        assertEquals(first, codes(examine.pharmacistReviewerAdapter))
    }

    @Test
    fun aFailedLoadMoreAsksForTheSamePageAgain() {
        val (_, home) = openHome()
        val examine = home.examine!!
        // Waiting for the other two tabs first makes sure the one failure lands on the load-more,
        // not on their first loads.
        waitUntil { home.passed!!.pharmacistReviewerAdapter!!.data.isNotEmpty() && home.returned!!.pharmacistReviewerAdapter!!.data.isNotEmpty() }
        // Only the next pres/list request fails.
        server.failNext("/hospital/pharmacist/pres/list")
        waitUntil { examine.binding.refreshLayout.autoLoadMore() }
        waitUntil { advance(100); examine.binding.refreshLayout.autoLoadMore() }
        // The rows of the page that failed come on the next try.
        waitUntil { advance(100); examine.pharmacistReviewerAdapter!!.data.size > 10 }
        // Exactly two page-2 requests means the failed page was asked for again, not skipped.
        assertEquals(2, server.requests().count { "pres/list" in it && "page=2" in it && "status=1" in it })
    }

    /** Opens the first to-review row of the given kind from the queue. */
    private fun openPending(herbal: Boolean): Triple<ActivityController<MainActivity>, HomeFragment, PrescriptionDetailsActivity> {
        val (main, home) = openHome()
        val examine = home.examine!!
        // presType 1 is taken as the herbal kind, so herbal = false picks the first row of any
        // other type.
        val position = examine.pharmacistReviewerAdapter!!.data.indexOfFirst { (it.presType == 1) == herbal }
        // The tap goes to the row's tv_look view, not to the row itself.
        examine.binding.rvExamine.tapRow(position, R.id.tv_look)
        val details = next() as PrescriptionDetailsActivity
        waitUntil { details.binding.tvPatientInfo.text.isNotEmpty() }
        return Triple(main, home, details)
    }

    @Test
    fun passingSubmitsOpensTheESignPageAndMovesThePrescriptionToPassed() {
        val (main, home, details) = openPending(herbal = false)
        // The code is read without its label prefix so it can be matched against the queue's codes
        // later.
        val code = details.binding.tvPrescCode.text.removePrefix("处方编号：").toString()
        val texts = visibleTexts(details)
        assertTrue(texts.contains("审核中"))
        assertTrue(texts.any { it.startsWith("张三  男   45岁") })
        assertTrue(texts.any { it.contains("过往病史：高血压病史5年") && it.contains("是否吸烟：是") })
        assertTrue(texts.contains("高血压") && texts.contains("医嘱：低盐饮食，按时服药"))
        assertTrue(texts.any { it.startsWith("络活喜*2") } && texts.any { it.contains("用药天数：30") })
        assertEquals(View.VISIBLE, details.binding.llayoutDoctor.visibility)
        assertEquals(View.GONE, details.binding.llChufangZy.visibility)

        details.binding.tvTongguo.performClick()
        // Peeking waits for the e-sign page without taking it off the queue, so
        // nextStartedActivity can then read its url.
        waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == FdadaSignWeb2::class.java.name }
        assertTrue(toasted("已提交"))
        val sign = shadowOf(app).nextStartedActivity.getStringExtra("url")!!
        assertTrue(sign.startsWith(server.baseUrl() + "fdd/sign?ticket="))
        // Passing also requests the external-sign call, which returning must not do.
        assertTrue(server.requests().any { it.startsWith("GET /hospital/fdd/auth/extSign/") })
        waitUntil { details.binding.tvStatus.text.toString() == "已通过" }
        assertEquals("审核药师： 李明", details.binding.tvPharName.text.toString())

        details.ibBarBack.performClick()
        // Going back sets result code 101. Once it is delivered, the to-review tab is expected to
        // drop the code and the passed tab to show it.
        assertEquals(101, shadowOf(details).resultCode)
        returnTo(main.get(), details)
        waitUntil { code !in codes(home.examine!!.pharmacistReviewerAdapter) }
        home.binding.mViewPager.currentItem = 1
        waitUntil { code in codes(home.passed!!.pharmacistReviewerAdapter) }
    }

    @Test
    fun returningRefusesAnEmptyReasonThenMovesThePrescriptionToReturned() {
        val (main, home, details) = openPending(herbal = true)
        val code = details.binding.tvPrescCode.text.removePrefix("处方编号：").toString()
        val texts = visibleTexts(details)
        assertEquals(View.VISIBLE, details.binding.llChufangZy.visibility)
        assertTrue(texts.containsAll(listOf("1、党参15g", "2、白术12g", "水煎服", "付数：7付", "类型：代煎")))
        // No past history, but the allergy and the rest still show.
        assertTrue(texts.any { it.startsWith("过敏史：青霉素过敏") && it.contains("是否吸烟：否") })

        details.binding.tvBohui.performClick()
        // Runs pending work so the toast, and any request it would have sent, have happened before
        // checking.
        idle()
        assertTrue(toasted("请输入驳回原因"))
        // An empty reason is refused before anything is sent to pres/check.
        assertFalse(server.requests().any { "pres/check" in it })

        details.binding.edtBohuiResion.setText("用量不符")
        details.binding.tvBohui.performClick()
        waitUntil { details.binding.tvStatus.text.toString() == "不通过" }
        assertTrue(toasted("已提交"))
        // A returned prescription does not reach the external-sign step.
        assertFalse(server.requests().any { "extSign" in it })
        details.ibBarBack.performClick()
        returnTo(main.get(), details)
        // Tab 2 holds returned prescriptions (status 3).
        home.binding.mViewPager.currentItem = 2
        waitUntil { code in codes(home.returned!!.pharmacistReviewerAdapter) }
        waitUntil { code !in codes(home.examine!!.pharmacistReviewerAdapter) }
    }
}
