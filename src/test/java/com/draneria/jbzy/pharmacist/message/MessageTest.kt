/*
 * Robolectric tests for the pharmacist's message screens, run against the local test server, whose
 * own stored messages are the expected answer for every list. Each test reaches a screen from the
 * home bell or by route, waits for its adapter to fill, and compares the rows with `stored`. It
 * then drives taps, returns, pause/resume reloads and load-more. `moreMessages` must run before
 * the list opens, so that its first request already sees twelve messages, answered as a page of
 * ten and a page of two.
 */
package com.draneria.jbzy.pharmacist.message

import com.draneria.jbzy.pharmacist.api
import com.draneria.jbzy.pharmacist.app
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.jbzy.pharmacist.AppTestSupport.advance
import com.draneria.jbzy.pharmacist.AppTestSupport.idle
import com.draneria.jbzy.pharmacist.AppTestSupport.loggedInAs
import com.draneria.jbzy.pharmacist.AppTestSupport.next
import com.draneria.jbzy.pharmacist.AppTestSupport.server
import com.draneria.jbzy.pharmacist.AppTestSupport.startedActivities
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.draneria.jbzy.pharmacist.home.openHome
import com.draneria.jbzy.pharmacist.home.returnTo
import com.draneria.jbzy.pharmacist.home.tapRow
import com.draneria.jbzy.pharmacist.home.view.activity.PrescriptionDetailsActivity
import com.draneria.jbzy.pharmacist.message.adapter.ShenFangMsgAdapter
import com.draneria.jbzy.pharmacist.message.adapter.SystemMsgAdapter
import com.draneria.jbzy.pharmacist.message.bean.MsgBean
import com.draneria.jbzy.pharmacist.message.view.activity.MsgDetailsActivity
import com.draneria.jbzy.pharmacist.message.view.activity.MsgListActivity
import com.draneria.jbzy.pharmacist.message.view.activity.ShenFangMsgActivity
import com.draneria.jbzy.pharmacist.message.view.activity.SystemMsgActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageTest {

    /** The server's own record of the user's messages of [type], by id. */
    private fun stored(type: Int) = api("user/phar/message/list?limit=10&page=1&type=$type")
        .getAsJsonObject("data").getAsJsonArray("list").associate { it.asJsonObject["id"].asString to it.asJsonObject }

    /**
     * Takes whatever activity was started last, so callers must have tapped the bell just before;
     * otherwise the cast fails. Waiting for a non-empty adapter means the first page has been
     * bound.
     */
    private fun openList(): Pair<MsgListActivity, SystemMsgAdapter> {
        val list = next() as MsgListActivity
        val adapter = list.binding.recyclerview.adapter as SystemMsgAdapter
        // Without this wait the adapter is still empty and every comparison against `stored`
        // fails.
        waitUntil { adapter.data.isNotEmpty() }
        return list to adapter
    }

    /** Nine more read system messages, older than the seed's, so the list has a second page of two. */
    private fun moreMessages() = (1..9).forEach {
        // The loop index goes into the id, the title and the single-digit day, so the ids 3901 to
        // 3909 never clash; status 1 is the value the other tests treat as read.
        server.addMessage("""{"id":"390$it","account":10001,"type":1,"status":1,"moduleType":1,"title":"旧通知$it","content":"旧通知$it","createTime":"2024-05-0$it 08:00:00"}""")
    }

    /** Waits until the server has had [n] list requests and their answers are in, so the next one is the one a test acts on. */
    private fun listRequests(n: Int) {
        // Only message-list GETs are counted, so bell-count, detail or read requests made
        // meanwhile do not change `n`.
        waitUntil { server.requests().count { it.startsWith("GET /user/phar/message/list") } == n }
        Thread.sleep(500) // the answers reach the main thread from the network threads
        // Runs the main-thread work that the answers posted, so adapters hold their data before
        // the test acts.
        idle()
    }

    @Test
    fun readingAMessageShowsItsDetailsAndTheBellCountFalls() {
        val (main, home) = openHome()
        waitUntil { home.binding.tvMsg.visibility == View.VISIBLE }
        // The badge text must be a plain number; a badge of 3 makes the test wait for 2 at the
        // end.
        val before = home.binding.tvMsg.text.toString().toInt()
        home.binding.llMsg.performClick()
        val (list, adapter) = openList()
        // Both order and membership must match the server's list exactly.
        assertEquals(stored(1).keys.toList(), adapter.data.map { it.id })
        // Picks the first unread row that is not moduleType 3, because those rows open a
        // prescription instead (see the next test). The seed must hold such a row, or indexOfFirst
        // gives -1 and the lookup throws.
        val position = adapter.data.indexOfFirst { it.status != 1 && it.moduleType != 3 }
        val message = adapter.data[position]

        list.binding.recyclerview.tapRow(position)
        val details = next() as MsgDetailsActivity
        waitUntil { details.binding.tvContent.text.isNotEmpty() }
        assertEquals(listOf(message.createTime, message.title, message.content),
            listOf(details.binding.tvTime, details.binding.tvTitle, details.binding.tvContent).map { it.text.toString() })

        details.ibBarBack.performClick()
        returnTo(list, details)
        // Returning to the list reloads it, and the tapped row then shows status 1, so opening the
        // details is what marked it read.
        waitUntil { adapter.data.first { it.id == message.id }.status == 1 }
        list.finish()
        // Pausing and resuming the main screen makes home fetch the count again, which should be
        // one lower.
        main.pause().resume()
        waitUntil { home.binding.tvMsg.text.toString() == (before - 1).toString() }
    }

    @Test
    fun tappingMarksAMessageReadEvenWhenAPrescriptionNoticeOpensThePrescription() {
        val (_, home) = openHome()
        home.binding.llMsg.performClick()
        val (list, adapter) = openList()
        val position = adapter.data.indexOfFirst { it.moduleType == 3 }
        val notice: MsgBean = adapter.data[position]
        // Precondition: the notice is still unread on the server, so the later wait proves that
        // the tap marked it.
        assertNotEquals(1, stored(1).getValue(notice.id!!)["status"].asInt)

        list.binding.recyclerview.tapRow(position)
        val details = next() as PrescriptionDetailsActivity
        // The prescription screen gets the notice's parentId, not its own id, and fetches the
        // prescription by that value.
        assertEquals(notice.parentId, details.intent.getStringExtra("id"))
        waitUntil { details.binding.tvPrescCode.text.isNotEmpty() }
        assertTrue(server.requests().contains("GET /hospital/pharmacist/pres/info/${notice.parentId}"))
        // The read status reaches the server even though no message details screen was shown.
        waitUntil { stored(1).getValue(notice.id!!)["status"].asInt == 1 }
    }

    @Test
    fun reviewAndSystemMessageScreensOpenByRouteAndListTheirOwnType() {
        // Opening by route skips the home screen, so only a stored login is needed.
        loggedInAs("13800000001")
        ARouter.getInstance().build("/message/shenFangMsgActivity").navigation()
        val review = next() as ShenFangMsgActivity
        val reviewRows = review.binding.recyclerview.adapter as ShenFangMsgAdapter
        waitUntil { reviewRows.data.isNotEmpty() }
        // The review screen lists type 2 messages and the system screen lists type 1.
        assertEquals(stored(2).keys.toList(), reviewRows.data.map { it.id })

        ARouter.getInstance().build("/message/systemMsgActivity").navigation()
        val system = next() as SystemMsgActivity
        val systemRows = system.binding.recyclerview.adapter as SystemMsgAdapter
        waitUntil { systemRows.data.isNotEmpty() }
        assertEquals(stored(1).keys.toList(), systemRows.data.map { it.id })

        // A review row opens the same details screen as a system row.
        review.binding.recyclerview.tapRow(0)
        val details = next() as MsgDetailsActivity
        waitUntil { details.binding.tvTitle.text.isNotEmpty() }
        assertEquals(reviewRows.data[0].title, details.binding.tvTitle.text.toString())
    }

    @Test
    fun comingBackFromAPrescriptionNoticeAfterPageTwoListsEachMessageOnce() {
        val (_, home) = openHome()
        moreMessages()
        home.binding.llMsg.performClick()
        // The list is built through a controller from the started intent, so the test can pause
        // and resume it later.
        val list = Robolectric.buildActivity(MsgListActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val adapter = list.get().binding.recyclerview.adapter as SystemMsgAdapter
        listRequests(2) // created and resumed
        waitUntil { adapter.data.size == 10 }
        // autoLoadMore returns true only when it starts a load; advancing the clock lets the
        // animation and the request finish, taking the rows from 10 to 12.
        assertTrue(list.get().binding.refreshLayout.autoLoadMore())
        waitUntil { advance(100); adapter.data.size == 12 }

        list.get().binding.recyclerview.tapRow(adapter.data.indexOfFirst { it.moduleType == 3 })
        // A prescription notice starts only the prescription screen, with no message details
        // screen.
        assertEquals(listOf(PrescriptionDetailsActivity::class.java.name), startedActivities())
        list.pause().resume()
        // After the reload the ids equal the server's list, so page two's rows are not kept twice.
        waitUntil { adapter.data.map { it.id } == stored(1).keys.toList() }
    }

    @Test
    fun aLoadMoreThatFailsAsksForTheSamePageNextTime() {
        val (_, home) = openHome()
        moreMessages()
        home.binding.llMsg.performClick()
        val list = next() as MsgListActivity
        ARouter.getInstance().build("/message/systemMsgActivity").navigation()
        val system = next() as SystemMsgActivity
        // Both screens are alive now; three list requests must have been answered before the
        // failure is staged.
        listRequests(3)
        // The same check runs on both the bell's list and the routed system list.
        for ((refresh, rows) in listOf(list.binding.refreshLayout to list.binding.recyclerview.adapter as SystemMsgAdapter,
                system.binding.refreshLayout to system.binding.recyclerview.adapter as SystemMsgAdapter)) {
            waitUntil { rows.data.size == 10 }
            // The server fails the next matching request, which is this load-more's page-two
            // request.
            server.failNext("/user/phar/message/list")
            assertTrue(refresh.autoLoadMore())
            // autoLoadMore returns false while a load is still running, so retrying until it
            // returns true starts a second load after the failed one.
            waitUntil { advance(100); refresh.autoLoadMore() } // once the failed one has settled
            // Reaching 12 rows shows the retry fetched the two remaining messages, so the failed
            // page was asked for again rather than skipped.
            waitUntil { advance(100); rows.data.size == 12 }
        }
    }
}
