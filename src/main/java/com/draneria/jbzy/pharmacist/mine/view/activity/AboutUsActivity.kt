/*
 * Loads server-provided info content into a web view, chosen by the type string that ARouter
 * injects from the launching intent. Once type is set, getInfo asks SystemAgreeInfoP for that type
 * and, on success, shows the result's title and HTML content; on failure it shows the error text.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.bean.SystemAgreeInfo
import com.draneria.base.presenter.SystemAgreeInfoP
import com.draneria.jbzy.pharmacist.mine.contract.AboutUsContract
import com.draneria.jbzy.pharmacist.mine.databinding.ActivityAboutUsBinding
import com.draneria.jbzy.pharmacist.mine.presenter.AboutUsPresenter
import com.draneria.mvp.BaseMVPActivity
import com.draneria.utils.show

/**
 * Shows one info page of the server by its type: "27" about us, "21" the user agreement.
 */
class AboutUsActivity : BaseMVPActivity<AboutUsPresenter, ActivityAboutUsBinding>(), AboutUsContract.View {

    /**
     * Stays empty when the intent carries no type extra.
     */
    @Autowired
    @JvmField
    var type = ""

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // The title starts blank until a non-empty one arrives.
        setTitleName("")
    }

    override fun obtainData() {
        getInfo()
    }

    fun getInfo() {
        val presenter = SystemAgreeInfoP(activity)
        presenter.SystemAgreeInfo(type)
        presenter.setOnSystemAgreeInfoListener(object : SystemAgreeInfoP.OnSystemAgreeInfoListener {
            override fun onSystemAgreeInfoSuc(result: SystemAgreeInfo) {
                if (result.title != null && result.title.toString().isNotEmpty()) {
                    setTitleName(result.title.toString())
                }
                // A null content loads an empty page.
                binding.webView.loadData(result.content ?: "", "text/html", "UTF-8")
            }

            override fun onSystemAgreeInfoFailed(result: String) {
                result.show()
            }
        })
    }
}
