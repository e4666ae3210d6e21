/*
 * A screen that only sets its title from a string resource; nothing is loaded, because obtainData
 * is empty.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import android.os.Bundle
import com.draneria.jbzy.pharmacist.mine.R
import com.draneria.jbzy.pharmacist.mine.contract.NoticeSetContract
import com.draneria.jbzy.pharmacist.mine.databinding.ActivityNoticeSetBinding
import com.draneria.jbzy.pharmacist.mine.presenter.NoticeSetPresenter
import com.draneria.mvp.BaseMVPActivity

class NoticeSetActivity : BaseMVPActivity<NoticeSetPresenter, ActivityNoticeSetBinding>(), NoticeSetContract.View {

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName(getString(R.string.mine_txt_tongzhishezhi))
    }

    override fun obtainData() {
    }
}
