/*
 * Tests the review statistics screen that opens from the profile's two count tiles, using
 * SignFlow's login, profile and request-log helpers. openFromTile checks the tiles show 3 and 2
 * before tapping, so each test starts from the known seed. The screen holds a today fragment and
 * an all fragment in a view pager. The tests check both the rows shown and the query strings each
 * fragment sent, for date filters, refreshes and page numbers.
 */
package com.draneria.jbzy.pharmacist.mine

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.draneria.jbzy.pharmacist.AppTestSupport.advance
import com.draneria.jbzy.pharmacist.AppTestSupport.idle
import com.draneria.jbzy.pharmacist.AppTestSupport.server
import com.draneria.jbzy.pharmacist.AppTestSupport.start
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.draneria.jbzy.pharmacist.R
import com.draneria.jbzy.pharmacist.home.view.activity.PrescriptionDetailsActivity
import com.draneria.jbzy.pharmacist.mine.adapter.AuditMainAdapter
import com.draneria.jbzy.pharmacist.mine.view.activity.AuditMainActivity
import com.draneria.jbzy.pharmacist.mine.view.fragment.AllCountFragment
import com.draneria.jbzy.pharmacist.mine.view.fragment.MineFragment
import com.draneria.jbzy.pharmacist.mine.view.fragment.TodayCountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** Review statistics from the profile's tiles; the seed has three reviews, one of them three days old. */
@RunWith(RobolectricTestRunner::class)
class AuditTest : SignFlow() {
    /**
     * Code of the seed review that is three days old, so it appears in the all list but never in
     * today's.
     */
    private val old = "CF20240515001"

    private fun openFromTile(tile: (MineFragment) -> View): AuditMainActivity {
        logIn(SIGNED)
        val mine = mine()
        waitUntil { mine.binding.tvAllCount.text.toString() == "3" }
        assertEquals("2", mine.binding.tvTodayCount.text.toString())
        tile(mine).performClick()
        // waitForStart yields the started intent and start builds the activity from it.
        return start(waitForStart(AuditMainActivity::class.java)) as AuditMainActivity
    }

    /**
     * Requires the adapter to be set; a null adapter fails here at once.
     */
    private fun codes(adapter: AuditMainAdapter?) = adapter!!.data.map { it.code }

    /**
     * Opens the picker from the field, sets the day and confirms it. The picker's months count
     * from zero, so May is passed as 4.
     */
    private fun pick(field: View, day: LocalDate) {
        field.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the picker's callback and the refetch it starts run before the caller checks.
        idle()
    }

    @Test
    fun allReviewsAreFilteredByTheChosenDatesAndARowOpensItsPrescription() {
        val screen = openFromTile { it.binding.llAllCount }
        assertEquals(1, screen.binding.mViewPager.currentItem)
        // single() also asserts that exactly one all fragment exists.
        val all = screen.supportFragmentManager.fragments.filterIsInstance<AllCountFragment>().single()
        val b = all.binding
        waitUntil { all.auditMainAdapter!!.data.size == 3 }
        assertTrue(codes(all.auditMainAdapter).contains(old))

        val day = LocalDate.now().minusDays(3)
        // Built without zero padding, so month 5 and day 3 read as -5-3, not -05-03; the screen
        // must show and send the same form.
        val text = "${day.year}-${day.monthValue}-${day.dayOfMonth}"
        pick(b.llStartTime, day)
        pick(b.llEndTime, day)
        assertEquals(text, b.tvStartTime.text.toString())
        // A one-day range three days back matches only the old review.
        waitUntil { codes(all.auditMainAdapter) == listOf(old) }
        // The last request carries both bounds in the unpadded form.
        assertTrue(requests("reviewerDataList").last().let { it.contains("startTime=$text") && it.contains("endTime=$text") })
        // Widening the end to today brings back all three reviews.
        pick(b.llEndTime, LocalDate.now())
        waitUntil { all.auditMainAdapter!!.data.size == 3 }

        // The first laid-out child is the row for adapter item 0.
        val row = b.rvmAudit.getChildAt(0)
        val first = all.auditMainAdapter!!.data[0]
        assertEquals("处方编号：" + first.code, row.findViewById<TextView>(R.id.tv_code).text.toString())
        row.findViewById<View>(R.id.tv_look).performClick()
        // The row's look button opens the prescription under the review's id.
        assertEquals(first.id, waitForStart(PrescriptionDetailsActivity::class.java).getStringExtra("id"))
    }

    @Test
    fun todaysReviewsRefreshAndLoadTheNextPage() {
        val screen = openFromTile { it.binding.llTodayCount }
        // The today tile selects page 0 and the all tile selects page 1.
        assertEquals(0, screen.binding.mViewPager.currentItem)
        val today = screen.supportFragmentManager.fragments.filterIsInstance<TodayCountFragment>().single()
        waitUntil { today.auditMainAdapter!!.data.size == 2 }
        assertTrue(old !in codes(today.auditMainAdapter))
        // LocalDate's ISO text is zero padded, unlike the picked dates; today's fragment sends
        // status=1 with today as both bounds.
        val date = LocalDate.now().toString()
        assertTrue(requests("reviewerDataList").any { it.contains("status=1") && it.contains("startTime=$date") && it.contains("endTime=$date") })

        val asked = requests("reviewerDataList").size
        // A pull-to-refresh adds exactly one request.
        today.binding.refreshLayout.autoRefresh()
        waitUntil { advance(100); requests("reviewerDataList").size == asked + 1 }
        // Load-more starts once the refresh has finished.
        waitUntil { advance(100); today.binding.refreshLayout.autoLoadMore() }
        waitUntil { advance(100); requests("reviewerDataList").size == asked + 2 }
        // After a refresh the next load asks for page 2.
        assertTrue(requests("reviewerDataList").last().contains("page=2"))
        advance(1000)
        // Today holds only two reviews, so page two adds nothing and the rows stay at 2.
        assertEquals(2, today.auditMainAdapter!!.data.size)
    }

    @Test
    fun aNextPageThatFailedIsAskedForAgain() {
        val screen = openFromTile { it.binding.llTodayCount }
        val today = screen.supportFragmentManager.fragments.filterIsInstance<TodayCountFragment>().single()
        val all = screen.supportFragmentManager.fragments.filterIsInstance<AllCountFragment>().single()
        waitUntil { today.auditMainAdapter!!.data.size == 2 && all.auditMainAdapter!!.data.size == 3 }
        // For each fragment the first load-more fails; in the second round it must again ask for
        // page 2, not page 3.
        for (layout in listOf(today.binding.refreshLayout, all.binding.refreshLayout)) {
            server.failNext("/hospital/pharmacist/pres/reviewerDataList")
            repeat(2) {
                val asked = requests("reviewerDataList").size
                // Retries until a load actually starts, since autoLoadMore refuses while one is
                // running.
                waitUntil { advance(100); layout.autoLoadMore() }
                waitUntil { advance(100); requests("reviewerDataList").size == asked + 1 }
                assertTrue(requests("reviewerDataList").last().contains("page=2"))
            }
        }
    }
}
