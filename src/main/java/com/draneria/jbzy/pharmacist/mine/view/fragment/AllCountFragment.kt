/*
 * Shows a paged list of audit records from the presenter, filtered by optional start and end date
 * strings. pageIndex is state shared by every path. Pull-to-refresh, picking a date and a
 * qualifying detail-screen result all reset it to 1. Load-more increments it, and onFailed steps
 * it back. success and onFailed read pageIndex to decide whether to replace the list or append to
 * it. Tapping a row opens a detail screen through iHomeService. That service is filled by ARouter
 * injection in initView, which therefore has to run before any row can be opened.
 */
package com.draneria.jbzy.pharmacist.mine.view.fragment

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.draneria.home_export.service.IHomeService
import com.draneria.jbzy.pharmacist.mine.adapter.AuditMainAdapter
import com.draneria.jbzy.pharmacist.mine.bean.MyAuditBean
import com.draneria.jbzy.pharmacist.mine.contract.AllCountContract
import com.draneria.jbzy.pharmacist.mine.databinding.FragmentAllCountBinding
import com.draneria.jbzy.pharmacist.mine.presenter.AllCountPresenter
import com.draneria.mvp.BaseMVPFragment
import java.util.Calendar

class AllCountFragment : BaseMVPFragment<AllCountPresenter,FragmentAllCountBinding>(),AllCountContract.View {

    @JvmField
    @Autowired
    var iHomeService: IHomeService? = null

    var auditMainAdapter: AuditMainAdapter? = null

    /**
     * Pages are 1-based, and success treats page 1 as a full reload.
     */
    private var pageIndex = 1

    private var pageSize = 10

    /**
     * Both date strings stay empty until the matching picker is used, so the first request goes
     * out with no date bounds.
     */
    private var startTimeStr = ""

    private var endTimeStr = ""

    /**
     * This launcher is handed to iHomeService, so the result of the detail screen comes back here.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) {
        //当处理完毕该条处方时状态会改变,需要刷新页面
        if (it.resultCode == 101) {
            // Only result code 101 causes a reload from page 1. Any other result leaves the list
            // as it is.
            pageIndex = 1
            presenter.getMyAllCountData(pageSize.toString(), pageIndex.toString(), startTimeStr, endTimeStr)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        initAdapter()
    }

    override fun obtainData() {
        presenter.getMyAllCountData(pageSize.toString(), pageIndex.toString(), startTimeStr, endTimeStr)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                presenter.getMyAllCountData(pageSize.toString(), pageIndex.toString(), startTimeStr, endTimeStr)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, going from page 1 to 2 asks for rows 11 to 20 when pageSize is 10.
                pageIndex++
                presenter.getMyAllCountData(pageSize.toString(), pageIndex.toString(), startTimeStr, endTimeStr)
            }

        })
        binding.llStartTime.setOnClickListener {
            showDatePickerDialog(binding.tvStartTime)
        }
        binding.llEndTime.setOnClickListener {
            showDatePickerDialog(binding.tvEndTime)
        }
    }

    /**
     * 日期选择框
     */
    private fun showDatePickerDialog(timeTv: TextView) {
        // The dialog always opens on today's date, not on the date picked last time.
        val instance = Calendar.getInstance()
        var year = instance[Calendar.YEAR]
        var month = instance[Calendar.MONTH]
        var day = instance[Calendar.DAY_OF_MONTH]
        val datePickerDialog = activity?.let {
            DatePickerDialog(
                it,
                { _, selectedYear, selectedMonth, dayOfMonth ->
                    year = selectedYear
                    //月份从0计算 所以要加1
                    month = selectedMonth
                    day = dayOfMonth
                    // Months and days are not zero-padded. For example, selectedMonth 0 and day 5
                    // end in "-1-5".
                    val timeStamp = "$selectedYear-${selectedMonth + 1}-$dayOfMonth"
                    timeTv.text = timeStamp
                    // The TextView reference decides whether the start bound or the end bound is
                    // updated.
                    if (binding.tvStartTime == timeTv) {
                        startTimeStr = timeStamp
                    } else {
                        endTimeStr = timeStamp
                    }
                    // A changed filter restarts at page 1, so success replaces the old rows
                    // instead of appending to them.
                    pageIndex = 1
                    presenter.getMyAllCountData(
                        pageSize.toString(),
                        pageIndex.toString(),
                        startTimeStr,
                        endTimeStr
                    )
                },
                year,
                month,
                day
            )
        }
        datePickerDialog?.show()
    }


    private fun initAdapter(){
        auditMainAdapter = AuditMainAdapter(ArrayList())
        binding.rvmAudit.adapter = auditMainAdapter
        auditMainAdapter?.setOnLookClickListener(object : AuditMainAdapter.OnClickListener{
            override fun onLook(id: String) {
                val bundle = Bundle()
                bundle.putString("id", id)
                // If injection found no IHomeService, nothing happens.
                iHomeService?.startPrescriptionDetail(launcher, requireContext(), bundle)
            }
        })
    }

    override fun success(entity: MutableList<MyAuditBean>) {
        // Both indicators are stopped, whichever gesture started the load.
        binding.refreshLayout?.finishLoadMore()
        binding.refreshLayout?.finishRefresh()
        if (1 == pageIndex) {
            auditMainAdapter?.setNewInstance(entity)
            if (entity.size > 0) {
                binding.tvNotdata.visibility = View.GONE
            } else {
                binding.tvNotdata.visibility = View.VISIBLE
            }
        } else {
            // An empty later page leaves the list unchanged.
            if (entity.size > 0) {
                auditMainAdapter?.addData(entity)
            }
        }
    }

    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
        // A failed later page is asked for again by the next load-more.
        if (pageIndex > 1) pageIndex--
        val data = auditMainAdapter?.data
        // The error text is placed in the empty view only when the list has no rows. Rows that
        // were already loaded stay visible.
        if (data != null) {
            if (data.size <= 0) {
                binding.tvNotdata.visibility = View.VISIBLE
                binding.tvNotdata.text = errorMsg
            }
        } else {
            binding.tvNotdata.visibility = View.VISIBLE
            binding.tvNotdata.text = errorMsg
        }
        binding.refreshLayout?.finishLoadMore()
        binding.refreshLayout?.finishRefresh()
    }
}
