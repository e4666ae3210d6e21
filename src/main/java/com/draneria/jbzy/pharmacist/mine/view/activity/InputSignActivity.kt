/*
 * Shows the ActivityInputSignBinding screen through BaseMVPActivity with an empty title; it sets
 * only that title, loads no data and wires no clicks.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import android.os.Bundle
import com.draneria.jbzy.pharmacist.mine.contract.InputSignContract
import com.draneria.jbzy.pharmacist.mine.databinding.ActivityInputSignBinding
import com.draneria.jbzy.pharmacist.mine.presenter.InputSignPresenter
import com.draneria.mvp.BaseMVPActivity

class InputSignActivity : BaseMVPActivity<InputSignPresenter, ActivityInputSignBinding>(),InputSignContract.View {
    override fun initView(savedInstanceState: Bundle?) {
        setTitleName("")
    }

    override fun obtainData() {

    }

}
