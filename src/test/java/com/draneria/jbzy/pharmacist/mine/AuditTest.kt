package com.draneria.jbzy.pharmacist.mine

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draneria.jbzy.pharmacist.AppTestSupport.advance
import com.draneria.jbzy.pharmacist.AppTestSupport.idle
import com.draneria.jbzy.pharmacist.AppTestSupport.start
import com.draneria.jbzy.pharmacist.AppTestSupport.waitUntil
import com.draneria.jbzy.pharmacist.R
import com.draneria.jbzy.pharmacist.home.view.activity.PrescriptionDetailsActivity
import com.draneria.jbzy.pharmacist.mine.SignFlow.SIGNED
import com.draneria.jbzy.pharmacist.mine.SignFlow.app
import com.draneria.jbzy.pharmacist.mine.SignFlow.logInAs
import com.draneria.jbzy.pharmacist.mine.SignFlow.requests
import com.draneria.jbzy.pharmacist.mine.SignFlow.waitForStart
import com.draneria.jbzy.pharmacist.mine.view.activity.AuditMainActivity
import com.draneria.jbzy.pharmacist.mine.view.fragment.AllCountFragment
import com.draneria.jbzy.pharmacist.mine.view.fragment.MineFragment
import com.draneria.jbzy.pharmacist.mine.view.fragment.TodayCountFragment
import com.draneria.jbzy.pharmacist.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Review statistics, opened from the profile's tiles; the seed has three reviews, one of them three days old. */
@RunWith(RobolectricTestRunner::class)
class AuditTest {
    private val old = "处方编号：CF20240515001"

    /** 我的 -> the tile, once its counts are in; the statistics screen it opens. */
    private fun openFromTile(tile: (MineFragment) -> View): AuditMainActivity {
        logInAs(SIGNED)
        val main = start(Intent(app, MainActivity::class.java)) as MainActivity
        main.findViewById<View>(R.id.llayout_mine).performClick()
        idle()
        val mine = main.supportFragmentManager.findFragmentByTag("MineFragment") as MineFragment
        waitUntil { mine.binding.tvAllCount.text.toString() == "3" }
        assertEquals("2", mine.binding.tvTodayCount.text.toString())
        tile(mine).performClick()
        return start(waitForStart(AuditMainActivity::class.java)) as AuditMainActivity
    }

    /** The codes the list shows, top to bottom. */
    private fun codes(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_code).text.toString() }
    }

    private fun pick(field: View, day: LocalDate) {
        field.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun allReviewsAreFilteredByTheChosenDatesAndARowOpensItsPrescription() {
        val screen = openFromTile { it.binding.llAllCount }
        assertEquals(1, screen.binding.mViewPager.currentItem)
        val all = screen.supportFragmentManager.fragments.filterIsInstance<AllCountFragment>().single()
        val b = all.binding
        waitUntil { all.auditMainAdapter!!.data.size == 3 }
        assertTrue(codes(b.rvmAudit).contains(old))

        val day = LocalDate.now().minusDays(3)
        pick(b.llStartTime, day)
        pick(b.llEndTime, day)
        val text = "${day.year}-${day.monthValue}-${day.dayOfMonth}"
        assertEquals(text, b.tvStartTime.text.toString())
        waitUntil { all.auditMainAdapter!!.data.size == 1 }
        assertEquals(listOf(old), codes(b.rvmAudit))
        assertTrue(requests("reviewerDataList").last().let { it.contains("startTime=$text") && it.contains("endTime=$text") })

        pick(b.llEndTime, LocalDate.now())
        waitUntil { all.auditMainAdapter!!.data.size == 3 }

        val row = b.rvmAudit.getChildAt(0)
        row.findViewById<View>(R.id.tv_look).performClick()
        val detail = waitForStart(PrescriptionDetailsActivity::class.java)
        assertEquals(all.auditMainAdapter!!.data[0].id, detail.getStringExtra("id"))
    }

    @Test
    fun todaysReviewsRefreshAndLoadTheNextPage() {
        val screen = openFromTile { it.binding.llTodayCount }
        assertEquals(0, screen.binding.mViewPager.currentItem)
        val today = screen.supportFragmentManager.fragments.filterIsInstance<TodayCountFragment>().single()
        val b = today.binding
        waitUntil { today.auditMainAdapter!!.data.size == 2 }
        assertTrue(old !in codes(b.rvmAudit))
        val date = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
        assertTrue(requests("reviewerDataList").any { it.contains("status=1") && it.contains("startTime=$date") && it.contains("endTime=$date") })

        val asked = requests("reviewerDataList").size
        b.refreshLayout.autoRefresh()
        waitUntil { requests("reviewerDataList").size == asked + 1 }
        b.refreshLayout.autoLoadMore()
        waitUntil { requests("reviewerDataList").last().contains("page=2") }
        waitUntil { requests("reviewerDataList").size == asked + 2 }
        advance(1000)
        assertEquals(2, today.auditMainAdapter!!.data.size)
    }
}
