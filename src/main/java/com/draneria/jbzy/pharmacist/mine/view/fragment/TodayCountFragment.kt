/*
 * Lists the pharmacist's audited prescriptions page by page in a pull-to-refresh list, and opens a
 * prescription's detail when a row is tapped. pageIndex drives the paging: refresh and the
 * detail-return callback set it to 1, load-more raises it, and onFailed lowers it. success
 * replaces the list on page 1 and appends to it on later pages. initView injects iHomeService
 * through ARouter before any row can use it.
 */
package com.draneria.jbzy.pharmacist.mine.view.fragment

import android.view.View
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.draneria.home_export.service.IHomeService
import com.draneria.jbzy.pharmacist.mine.adapter.AuditMainAdapter
import com.draneria.jbzy.pharmacist.mine.bean.MyAuditBean
import com.draneria.jbzy.pharmacist.mine.contract.TodayCountContract
import com.draneria.jbzy.pharmacist.mine.databinding.FragmentTodayCountBinding
import com.draneria.jbzy.pharmacist.mine.presenter.TodayCountPresenter
import com.draneria.mvp.BaseMVPFragment

class TodayCountFragment : BaseMVPFragment<TodayCountPresenter, FragmentTodayCountBinding>(),
    TodayCountContract.View {

    /**
     * Stays null until initAdapter runs from initView.
     */
    var auditMainAdapter: AuditMainAdapter? = null

    /**
     * The page number starts at 1, and each request asks for pageSize 10 rows; both are sent as
     * strings.
     */
    private var pageIndex = 1
    private var pageSize = 10

    @JvmField
    @Autowired
    var iHomeService: IHomeService? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Fills iHomeService by ARouter lookup. If it stays null, a row tap does nothing because
        // the call uses ?.
        ARouter.getInstance().inject(this)
        initAdapter()
    }

    /**
     * Requests the current page, then attaches the refresh and load-more listener, so the listener
     * exists only after obtainData has run.
     */
    override fun obtainData() {
        presenter.getMyTodayAuditData(pageSize.toString(), pageIndex.toString())
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                presenter.getMyTodayAuditData(pageSize.toString(), pageIndex.toString())
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, after pages 1 and 2 have loaded, this requests page 3 with size 10.
                pageIndex++
                presenter.getMyTodayAuditData(pageSize.toString(), pageIndex.toString())
            }
        })
    }

    private fun initAdapter() {
        auditMainAdapter = AuditMainAdapter(mutableListOf())
        binding.rvmAudit.adapter = auditMainAdapter
        auditMainAdapter?.setOnLookClickListener(object : AuditMainAdapter.OnClickListener {
            // Passes the row id under "id" together with launcher, so the detail screen's result
            // can start a reload.
            override fun onLook(id: String) {
                val bundle = Bundle()
                bundle.putString("id", id)
                iHomeService?.startPrescriptionDetail(launcher, requireContext(), bundle)
            }
        })
    }

    override fun success(entity: MutableList<MyAuditBean>) {
        binding.refreshLayout?.finishLoadMore()
        binding.refreshLayout?.finishRefresh()
        // Page 1 replaces the data and switches the empty label. A later page only appends, so an
        // empty later page changes nothing.
        if (1 == pageIndex) {
            auditMainAdapter?.setNewInstance(entity)
            if (entity.size > 0) {
                binding.tvNotdata.visibility = View.GONE
            } else {
                binding.tvNotdata.visibility = View.VISIBLE
            }
        } else {
            if (entity.size > 0) {
                auditMainAdapter?.addData(entity)
            }
        }
    }

    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
        // A failed later page is asked for again by the next load-more.
        if (pageIndex > 1) pageIndex--
        if (auditMainAdapter?.data != null &&
            auditMainAdapter!!.data.size > 0
        ) {
        } else {
            binding.tvNotdata.visibility = View.VISIBLE
            binding.tvNotdata.text = errorMsg
        }
        binding.refreshLayout?.finishLoadMore()
        binding.refreshLayout?.finishRefresh()
    }

    // Reloads the first page when the detail screen returns result code 101
    private val launcher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == 101) {
            // Setting pageIndex to 1 makes success replace the list rather than append to it.
            pageIndex = 1
            presenter.getMyTodayAuditData(pageSize.toString(), pageIndex.toString())
        }

    }

}
