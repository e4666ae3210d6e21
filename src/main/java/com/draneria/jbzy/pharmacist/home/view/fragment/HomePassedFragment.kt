/*
 * Shows the passed-prescriptions tab as a paged list. It reloads from page 1 on pull-to-refresh
 * and when HomeFragment selects the tab through updateData(), and it appends rows on load-more.
 * Every request goes through the presenter's getListData with "2" as its last argument, and
 * replies arrive in success() or onFailed(). Those callbacks read page to choose between replacing
 * and appending, so each request path sets page before it calls the presenter.
 */
package com.draneria.jbzy.pharmacist.home.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.draneria.jbzy.pharmacist.home.adapter.PharmacistReviewerAdapter
import com.draneria.jbzy.pharmacist.home.bean.PresBean
import com.draneria.jbzy.pharmacist.home.contract.HomePassedContract
import com.draneria.jbzy.pharmacist.home.databinding.FragmentHomePassedBinding
import com.draneria.jbzy.pharmacist.home.presenter.HomePassedPresenter
import com.draneria.jbzy.pharmacist.home.view.activity.PrescriptionDetailsActivity
import com.draneria.mvp.BaseMVPFragment

/**
 * 已通过界面
 */
class HomePassedFragment : BaseMVPFragment<HomePassedPresenter, FragmentHomePassedBinding>(),
    HomePassedContract.View {

    /**
     * Starts with an empty list; rows arrive only through setList() and addData() in success().
     */
    var pharmacistReviewerAdapter: PharmacistReviewerAdapter? = null
    var page = 1

    // 详情页返回 101 时重新加载第一页
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result code, including the cancel code from a plain back press, leaves the
        // list unchanged.
        if (it.resultCode == 101) {
            page = 1
            getPresenter().getListData(this, "10", page.toString(), "2")
        }
    }

    /**
     * Called by HomeFragment when this tab is selected: reloads page 1.
     */
    fun updateData() {
        page = 1
        // Sends "1" directly, which equals page.toString() because page was just reset.
        getPresenter().getListData(this@HomePassedFragment, "10", "1", "2")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initAdapter()
    }

    override fun obtainData() {
        getPresenter().getListData(this@HomePassedFragment, "10", page.toString(), "2")

        binding.refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener {
            //刷新
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getPresenter().getListData(this@HomePassedFragment, "10", page.toString(), "2")

            }

            //加载
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, after page 2 has loaded, load-more asks for "3"; if that fails,
                // onFailed() lowers page back to 2 so the next try asks for "3" again.
                ++page
                getPresenter().getListData(this@HomePassedFragment, "10", page.toString(), "2")

            }

        })

    }

    private fun initAdapter() {
        pharmacistReviewerAdapter = PharmacistReviewerAdapter(mutableListOf())
        binding.rvExamine.adapter = pharmacistReviewerAdapter
        pharmacistReviewerAdapter?.setOnLookClickListener(object : PharmacistReviewerAdapter.OnClickListener {
            override fun onLook(idStr: String?) {
                val bundle = Bundle()
                bundle.putString("id", idStr)
                val intent = Intent(activity, PrescriptionDetailsActivity::class.java)
                intent.putExtras(bundle)
                launcher.launch(intent)
            }

        })
    }

    /**
     * A page-1 reply replaces every row, so rows from before a refresh disappear, and an empty
     * page 1 shows the empty-state label.
     */
    override fun success(entity: List<PresBean>) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (page == 1) {
            pharmacistReviewerAdapter?.setList(entity)
            if (entity.isNotEmpty()) {
                binding.tvNotdata.visibility = View.GONE
            } else {
                binding.tvNotdata.visibility = View.VISIBLE
            }
        } else {
            // An empty later page is ignored, so the list simply stops growing and the empty label
            // is not touched.
            if (entity.isNotEmpty())
                pharmacistReviewerAdapter?.addData(entity)
        }
    }

    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
        // The false arguments tell the refresh layout that the refresh and the load-more did not
        // succeed.
        binding.refreshLayout.finishRefresh(false)
        binding.refreshLayout.finishLoadMore(false)
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (page > 1) page--
        if (errorMsg == null || errorMsg.isEmpty()) return
        // Puts errorMsg in the empty-state label only when no rows are shown; a null adapter
        // counts as empty, so the label can appear even before initAdapter() has run.
        if (pharmacistReviewerAdapter?.data.isNullOrEmpty()) {
            binding.tvNotdata.visibility = View.VISIBLE
            binding.tvNotdata.text = errorMsg
        }
    }
}
