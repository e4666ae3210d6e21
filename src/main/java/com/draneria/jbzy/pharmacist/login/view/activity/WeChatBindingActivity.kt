/*
 * Activity tied to its layout binding and presenter that only clears the title; it sets no
 * listeners and loads nothing in obtainData.
 */
package com.draneria.jbzy.pharmacist.login.view.activity

import android.os.Bundle
import com.draneria.jbzy.pharmacist.login.contract.WeChatBindingContract
import com.draneria.jbzy.pharmacist.login.databinding.ActivityWeChatBindingBinding
import com.draneria.jbzy.pharmacist.login.presenter.WeChatBindingPresenter
import com.draneria.mvp.BaseMVPActivity

class WeChatBindingActivity : BaseMVPActivity<WeChatBindingPresenter, ActivityWeChatBindingBinding>()
    , WeChatBindingContract.View {

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName("")
    }

    override fun obtainData() {
    }
}
