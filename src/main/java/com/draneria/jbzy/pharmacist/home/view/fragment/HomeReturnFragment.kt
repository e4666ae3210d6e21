/*
 * Shows a paged list of PresBean items in a refreshable list and opens a details screen when an
 * item's look action is tapped. The shared page counter drives every request: refresh, updateData
 * and a 101 result reset it to 1, load-more raises it, and a failed load-more lowers it again. The
 * presenter's success and onFailed callbacks read the same counter to decide whether to replace
 * the list or append to it.
 */
package com.draneria.jbzy.pharmacist.home.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.draneria.jbzy.pharmacist.home.adapter.PharmacistReviewerAdapter
import com.draneria.jbzy.pharmacist.home.bean.PresBean
import com.draneria.jbzy.pharmacist.home.contract.HomeReturnContract
import com.draneria.jbzy.pharmacist.home.databinding.FragmentHomeReturnBinding
import com.draneria.jbzy.pharmacist.home.presenter.HomeReturnPresenter
import com.draneria.jbzy.pharmacist.home.view.activity.PrescriptionDetailsActivity
import com.draneria.mvp.BaseMVPFragment

class HomeReturnFragment: BaseMVPFragment<HomeReturnPresenter, FragmentHomeReturnBinding>(),HomeReturnContract.View {


    /**
     * Created in initAdapter; the callbacks use safe calls, so they skip list updates while it is
     * still null.
     */
    var pharmacistReviewerAdapter: PharmacistReviewerAdapter? = null
    /**
     * Must be set before each request, because the result callbacks read it to tell a first page
     * from a later one.
     */
    var page = 1

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initAdapter()
    }

    override fun obtainData() {
        // The first request goes out before the listener exists, using whatever page holds at that
        // moment.
        presenter.getListData(this,"10",page.toString(),"3")
        binding.refreshLayout.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                presenter.getListData(this@HomeReturnFragment, "10", page.toString(), "3")
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                presenter.getListData(this@HomeReturnFragment, "10", page.toString(), "3")
            }

        })
    }



    /**
     * Set up as a property initializer so registration happens while the fragment is being
     * constructed, which the Activity Result API requires.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){
        // Result code 101 means the prescription changed; reload from the first page
        if (it.resultCode == 101){
            page = 1
            presenter.getListData(this,"10", page.toString(),"3")
        }
    }

    private fun initAdapter(){
        pharmacistReviewerAdapter = PharmacistReviewerAdapter(arrayListOf())
        binding.rvExamine.adapter = pharmacistReviewerAdapter
        pharmacistReviewerAdapter?.setOnLookClickListener(object : PharmacistReviewerAdapter.OnClickListener{
            // A null id is still put under the "id" key and the screen is still launched.
            override fun onLook(idStr: String?) {
                val bundle = Bundle()
                bundle.putString("id",idStr)
                val intent = Intent(activity,PrescriptionDetailsActivity::class.java)
                intent.putExtras(bundle)
                launcher.launch(intent)
            }

        })
    }

    override fun success(entity: List<PresBean>) {
        // Both are ended because the callback does not say whether a refresh or a load-more
        // started the request.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // Page 1 replaces the list and sets the empty view. A later page only appends, so if page
        // 3 returns no items, nothing changes and page stays 3.
        if (page == 1){
            pharmacistReviewerAdapter?.setList(entity)
            if(entity.isNotEmpty()){
                binding.tvNotdata.visibility = View.GONE
            }else{
                binding.tvNotdata.visibility = View.VISIBLE
            }
        }else{
            if (entity.isNotEmpty()){
                pharmacistReviewerAdapter?.addData(entity)
            }
        }
    }

    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
        binding.refreshLayout.finishRefresh(false)
        binding.refreshLayout.finishLoadMore(false)
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (page > 1) page--
        if (!errorMsg.isNullOrEmpty()){
            // The message replaces the empty-view text only when no rows are shown, so rows that
            // are already loaded stay visible.
            if (pharmacistReviewerAdapter?.data.isNullOrEmpty()){
                binding.tvNotdata.visibility = View.VISIBLE
                binding.tvNotdata.text = errorMsg
            }
        }
    }

    /**
     * Fetches the first page.
     */
    fun updateData(){
        page = 1
        // Passes "1" directly rather than reading page, which gives the same value after the reset
        // above.
        presenter.getListData(this,"10","1","3")
    }
}
