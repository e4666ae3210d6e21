/*
 * A screen that sets an empty title and loads nothing, because obtainData is empty; its presenter
 * and binding come from BaseMVPActivity.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import android.os.Bundle
import com.draneria.jbzy.pharmacist.mine.contract.SetNewPasswordContract
import com.draneria.jbzy.pharmacist.mine.databinding.ActivitySetNewPasswordBinding
import com.draneria.jbzy.pharmacist.mine.presenter.SetNewPasswordPresenter
import com.draneria.mvp.BaseMVPActivity

class SetNewPasswordActivity : BaseMVPActivity<SetNewPasswordPresenter, ActivitySetNewPasswordBinding>(), SetNewPasswordContract.View {

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName("")
    }

    override fun obtainData() {
    }
}
