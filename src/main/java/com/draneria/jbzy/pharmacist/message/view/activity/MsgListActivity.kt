/*
 * Shows a paged list of messages in a SystemMsgAdapter inside a refresh layout. MsgListP fetches
 * each page and reports through onGetMsgListSuc or onGetMsgListFailed. The page field decides
 * whether a result replaces the list (page 1) or is appended to it. Pull-to-refresh, onResume and
 * a return from MsgDetailsActivity each reload page 1, while load-more asks for the next page.
 * Tapping an item requests its details and then opens either a prescription route or
 * MsgDetailsActivity.
 */
package com.draneria.jbzy.pharmacist.message.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.draneria.jbzy.pharmacist.message.adapter.SystemMsgAdapter
import com.draneria.jbzy.pharmacist.message.bean.MsgBean
import com.draneria.jbzy.pharmacist.message.bean.MsgListBean
import com.draneria.jbzy.pharmacist.message.contract.MsgListContract
import com.draneria.jbzy.pharmacist.message.databinding.ActivityMsgListBinding
import com.draneria.jbzy.pharmacist.message.presenter.MsgListP
import com.draneria.jbzy.pharmacist.message.presenter.MsgListPresenter
import com.draneria.mvp.BaseMVPActivity

class MsgListActivity : BaseMVPActivity<MsgListPresenter, ActivityMsgListBinding>(),
    MsgListContract.View, MsgListP.OnGetMsgListListener {
    var msgListP: MsgListP? = null

    private var myAdapter: SystemMsgAdapter? = null

    /**
     * This is the page most recently requested. It starts at 1, and onGetMsgListSuc reads it to
     * choose between replacing and appending.
     */
    var page: Int = 1

    /**
     * Registering in a property initializer satisfies the rule that registerForActivityResult runs
     * before the activity starts. The callback fires whatever result code the details screen
     * returns.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            page = 1
            // Every msgList call passes the same first and third arguments, and only the second
            // follows page. Here the second is "1", which matches page after the reset.
            msgListP?.msgList("10", "1","1")
        }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName("消息")
        initAdapter()
        msgListP = MsgListP(activity)
        msgListP!!.setOnGetMsgListListener(this)
        msgListP!!.msgList("10", page.toString(),"1")

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                msgListP?.msgList("10", page.toString(),"1")
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, with pages 1 and 2 shown, this sends "3" and the result is
                // appended.
                page++
                msgListP?.msgList("10", page.toString(),"1")
            }
        })
    }

    private fun initAdapter() {
        myAdapter = SystemMsgAdapter(ArrayList())
        binding.recyclerview.adapter = myAdapter
        myAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as MsgBean
            // Details are requested on every tap regardless of moduleType, and a null id is sent
            // as an empty string.
            msgListP?.msgDetails(item.id?:"")
            // moduleType 3 goes through ARouter to the prescription details route with the item's
            // parentId. Any other value opens MsgDetailsActivity with the item's own id through
            // launcher. The ARouter branch still gets a page-1 reload from onResume on return.
            when (item.moduleType) {
                3 ->{
                    ARouter.getInstance().build("/home/prescriptionDetailsActivity").withString("id",item.parentId.toString()).navigation()
                }
                else -> {
                    val intent = Intent(activity, MsgDetailsActivity::class.java)
                    intent.putExtra("id", item.id.toString())
                    launcher.launch(intent)
                }
            }

        }
    }

    override fun onGetMsgListSuc(result: MsgListBean) {
    // Page 1 replaces the adapter's data and later pages append to it. A result whose list is
    // empty leaves the adapter as it is.
    if (page==1){
        if (result.list!!.size > 0) {
            myAdapter?.setNewInstance(result.list as MutableList<MsgBean>?)
        }
    }else{
        if (result.list!!.size > 0) {
            myAdapter?.addData(result.list!!)
        }
    }


        // Both finish calls run whichever gesture started the load, so neither the refresh
        // indicator nor the load-more indicator is left spinning.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

    }

    override fun onGetMsgListFailed(result: String) {
        // A failed load-more gives its page back, so the next one asks for it again.
        if (page > 1) page--
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page on every resume, including the first one right after initView's
        // request, so a later page is not fetched and appended a second time.
        page = 1
        msgListP?.msgList("10", page.toString(),"1")
    }

    override fun obtainData() {

    }
}
