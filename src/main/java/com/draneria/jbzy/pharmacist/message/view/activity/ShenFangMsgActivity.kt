/*
 * Shows a paged message list loaded through MsgListP with third argument "2", and opens
 * MsgDetailsActivity for a tapped item. initView builds the adapter, registers this activity as
 * MsgListP's listener and asks for page 1. Pull-to-refresh resets page to 1 and load-more raises
 * it before asking again. The success and failure callbacks read the shared page field to choose
 * between replacing and appending items, or to undo a failed load-more.
 */
package com.draneria.jbzy.pharmacist.message.view.activity

import android.content.Intent
import android.os.Bundle

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.draneria.jbzy.pharmacist.message.R
import com.draneria.jbzy.pharmacist.message.adapter.ShenFangMsgAdapter
import com.draneria.jbzy.pharmacist.message.bean.MsgBean
import com.draneria.jbzy.pharmacist.message.bean.MsgListBean
import com.draneria.jbzy.pharmacist.message.contract.ShenFangMsgContract
import com.draneria.jbzy.pharmacist.message.databinding.ActivityShenFangMsgBinding
import com.draneria.jbzy.pharmacist.message.presenter.MsgListP
import com.draneria.jbzy.pharmacist.message.presenter.ShenFangMsgPresenter
import com.draneria.mvp.BaseMVPActivity

class ShenFangMsgActivity : BaseMVPActivity<ShenFangMsgPresenter, ActivityShenFangMsgBinding>(),
    ShenFangMsgContract.View, MsgListP.OnGetMsgListListener {


    var myAdapter: ShenFangMsgAdapter? = null
    var msgListP: MsgListP? = null
    /**
     * Page number of the last request. onGetMsgListSuc reads it to choose between replacing and
     * appending, so it must be set before each request. A failed load-more gives its page back.
     */
    var page: Int = 1
    override fun obtainData() {

    }

    /**
     * The adapter and listener are set up before the first request, so a reply finds both in
     * place.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitleName(getString(R.string.msg_shenfang_news))

        initAdapter()

        msgListP = MsgListP(activity)
        msgListP?.setOnGetMsgListListener(this)

        msgListP?.msgList("10", page.toString(), "2")


        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                msgListP?.msgList("10", page.toString(), "2")
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before the request, so the success callback sees a page above 1 and
                // appends.
                page++
                msgListP?.msgList("10", page.toString(), "2")
            }

        })


    }

    private fun initAdapter() {

        myAdapter = ShenFangMsgAdapter(arrayListOf())
        binding.recyclerview.adapter = myAdapter
        // The tapped item's id goes to the detail screen as a string extra under "id".
        myAdapter?.setOnItemClickListener { adapter, view, position ->

            val msgBean = adapter.data[position] as MsgBean
            startActivity(
                Intent(activity, MsgDetailsActivity::class.java).putExtra(
                    "id",
                    msgBean.id.toString()
                )
            )
        }

    }

    override fun onGetMsgListSuc(result: MsgListBean) {
        // A non-empty first page replaces the adapter's items and a later page is appended. An
        // empty list leaves the adapter unchanged.
        if (page == 1) {
            if (result.list!!.size > 0) {
                myAdapter?.setNewInstance(result.list as MutableList<MsgBean>?)
            }
        } else {
            if (result.list!!.size > 0) {
                myAdapter?.addData(result.list)
            }
        }
        // Both indicators are ended because the callback cannot tell which gesture started the
        // request.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun onGetMsgListFailed(result: String) {
        // Example: a load-more from page 2 to 3 fails, so page returns to 2 and the next load-more
        // asks for 3 again. Page never drops below 1.
        if (page > 1) page--
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

    }

}
