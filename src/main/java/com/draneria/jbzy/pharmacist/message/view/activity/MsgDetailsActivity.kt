/*
 * Shows the time, title and content of a single message. initView reads the "id" extra and creates
 * a MsgDetailsP with this activity as its listener, then requests that message. The success
 * callback fills the three text views, and a failure changes nothing on screen. The Back key and
 * the bar's back button both finish with RESULT_OK. MsgListActivity's launcher answers that by
 * reloading its first page.
 */
package com.draneria.jbzy.pharmacist.message.view.activity

import android.os.Bundle
import android.view.KeyEvent
import com.draneria.jbzy.pharmacist.message.R
import com.draneria.jbzy.pharmacist.message.bean.MsgBean
import com.draneria.jbzy.pharmacist.message.contract.MsgDetailsContract
import com.draneria.jbzy.pharmacist.message.databinding.ActivityMsgDetailsBinding
import com.draneria.jbzy.pharmacist.message.presenter.MsgDetailsP
import com.draneria.jbzy.pharmacist.message.presenter.MsgDetailsPresenter
import com.draneria.mvp.BaseMVPActivity

class MsgDetailsActivity : BaseMVPActivity<MsgDetailsPresenter, ActivityMsgDetailsBinding>(),
    MsgDetailsContract.View, MsgDetailsP.OnGetMsgDetailsListener {

    /**
     * Stays empty when the intent has no "id" extra, and that empty id is still passed to
     * msgDetails.
     */
    var id = ""

    var msgDetailsP: MsgDetailsP? = null

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName(getString(R.string.msg_txt_details))
        if (intent.hasExtra("id")) {
            // getStringExtra can return null, and Kotlin's toString on null yields the text "null"
            // rather than leaving id empty.
            id = intent.getStringExtra("id").toString()
        }
        msgDetailsP = MsgDetailsP(activity)
        // The listener is set before the request is sent, so the response has a callback to reach.
        msgDetailsP!!.setOnGetMsgDetailsListener(this)
        msgDetailsP!!.msgDetails(id)
    }


    override fun obtainData() {
        ibBarBack.setOnClickListener {
            // This uses the same result code as the Back key path below, so both exits return to
            // the list in the same way.
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onGetMsgDetailsSuc(result: MsgBean) {
        binding.tvTime.text=result.createTime.toString()
        binding.tvTitle.text=result.title.toString()
        binding.tvContent.text=result.content.toString()
    }


    /**
     * Back closes the screen with RESULT_OK; every other key is handled as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            setResult(RESULT_OK)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onGetMsgDetailsFailed(result: String) {

    }
}
