/*
 * Shows the pending-review prescriptions as a paged list. It supports pull-to-refresh, load-more,
 * and opening a detail screen for a row. The page counter is shared state: refresh, updateData()
 * and the detail-screen result set it to 1 before asking the presenter, and load-more raises it
 * first. success() reads page to decide whether to replace the list or append to it, and
 * onFailed() lowers it again after a failed later page. Every request sends "1" as the last
 * argument.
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
import com.draneria.jbzy.pharmacist.home.contract.HomeExamineContract
import com.draneria.jbzy.pharmacist.home.databinding.FragmentHomeExamineBinding
import com.draneria.jbzy.pharmacist.home.presenter.HomeExaminePresenter
import com.draneria.jbzy.pharmacist.home.view.activity.PrescriptionDetailsActivity
import com.draneria.mvp.BaseMVPFragment

class HomeExamineFragment : BaseMVPFragment<HomeExaminePresenter, FragmentHomeExamineBinding>(),
    HomeExamineContract.View {

    /**
     * Null until initAdapter() runs from initView(); until then the ?. calls in success() and
     * onFailed() do nothing.
     */
    var pharmacistReviewerAdapter: PharmacistReviewerAdapter? = null
    var page = 1
    var listData: MutableList<String> = mutableListOf()

    // 详情页返回 101 时重新加载第一页
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode==101){
            page = 1
            getPresenter().getListData(this, "10", page.toString(), "1")
        }
    }

    /**
     * Called by HomeFragment whenever this tab becomes the selected page: reloads page 1.
     */
    fun updateData() {
        page = 1
        getPresenter().getListData(this@HomeExamineFragment, "10", "1", "1")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initAdapter()


    }

    override fun obtainData() {
        getPresenter().getListData(this@HomeExamineFragment, "10", page.toString(), "1")

        binding.refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            //刷新
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getPresenter().getListData(this@HomeExamineFragment, "10", page.toString(), "1")

            }

            //加载
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before the request so that success() sees page > 1 and appends. For
                // example, after pages 1 and 2 have loaded, the next load-more asks for "3".
                ++page
                getPresenter().getListData(this@HomeExamineFragment, "10", page.toString(), "1")
            }

        })
    }
    private fun initAdapter() {
        pharmacistReviewerAdapter = PharmacistReviewerAdapter(mutableListOf())
        binding.rvExamine.adapter = pharmacistReviewerAdapter
        pharmacistReviewerAdapter?.setOnLookClickListener(object :PharmacistReviewerAdapter.OnClickListener{
            override fun onLook(idStr: String?) {
                // The row's id goes into the intent under the key "id"; a null idStr is stored as
                // it is.
                val bundle = Bundle()
                bundle.putString("id",idStr)
                val intent= Intent(activity, PrescriptionDetailsActivity::class.java)
                intent.putExtras(bundle)
                launcher.launch(intent)
            }

        })

    }

    /**
     * Both finish calls run on every reply, because nothing here records whether a refresh or a
     * load-more made the request.
     */
    override fun success(entity: List<PresBean>) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // A first page replaces all rows and sets the empty-state label from its size. A later
        // page only appends, so an empty later page leaves both the list and the label unchanged.
        if (page == 1) {
            pharmacistReviewerAdapter?.setList(entity)
            if (entity.isNotEmpty()) {
                binding.tvNotdata.visibility = View.GONE
            } else {
                binding.tvNotdata.visibility = View.VISIBLE
            }
        } else {
            if (entity.isNotEmpty()) pharmacistReviewerAdapter?.addData(entity)
        }
    }

    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
        binding.refreshLayout.finishRefresh(false)
        binding.refreshLayout.finishLoadMore(false)
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (page > 1) page--
        if (errorMsg == null || errorMsg.isEmpty()) return
        // The error text goes into the empty-state label only when no rows are shown, so a failed
        // load-more keeps the existing list visible; a null adapter counts as empty.
        if (pharmacistReviewerAdapter?.data.isNullOrEmpty()) {
            binding.tvNotdata.visibility = View.VISIBLE
            binding.tvNotdata.text = errorMsg
        }
    }

}
