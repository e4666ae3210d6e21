/*
 * Shows the account-cancellation agreement and cancels the account once the user ticks the
 * checkbox and confirms in CancelAccountDialog. getInfo loads the agreement title and HTML text
 * into the title bar and the WebView. In the dialog, a type 1 choice runs CancelAccountP. On
 * success the token is cleared, the login route opens and this screen finishes; on failure the
 * returned message is shown.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.bean.SystemAgreeInfo
import com.draneria.base.dialog.CancelAccountDialog
import com.draneria.base.presenter.CancelAccountP
import com.draneria.base.presenter.SystemAgreeInfoP
import com.draneria.base.utils.SPUtil
import com.draneria.jbzy.pharmacist.mine.contract.CancelAccountContract
import com.draneria.jbzy.pharmacist.mine.databinding.ActivityCancelAccountBinding
import com.draneria.jbzy.pharmacist.mine.presenter.CancelAccountPresenter
import com.draneria.mvp.BaseMVPActivity
import com.draneria.utils.show

class CancelAccountActivity : BaseMVPActivity<CancelAccountPresenter, ActivityCancelAccountBinding>(),
    CancelAccountContract.View {

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName("注销协议")
        // Requested in initView, before obtainData wires the Next button.
        getInfo()
    }

    override fun obtainData() {
        binding.tvNext.setOnClickListener {
            // If the box is not ticked, the dialog never opens.
            if (!binding.checkbox.isChecked){
                "请先阅读协议并勾选".show()
                return@setOnClickListener
            }
            val dialog = CancelAccountDialog()
            dialog.setOnClickListener(object : CancelAccountDialog.OnClickListener{
                override fun onClick(type: Int) {
                    when(type){
                        // Only type 1 starts cancellation; any other type from the dialog does
                        // nothing here.
                        1 -> {
                            CancelAccountP(activity).run {
                                cancelAccount()
                                setOnCancelAccountListener(object : CancelAccountP.OnCancelAccountListener{
                                    override fun onCancelAccountSuc(result: String) {
                                        "账户注销成功".show()
                                        SPUtil.token = ""
                                        ARouter.getInstance().build("/login/loginActivity").navigation()
                                        finish()
                                    }

                                    override fun onCancelAccountFailed(result: String) {
                                        result.show()
                                    }

                                })
                            }
                        }
                    }
                }
            })
            dialog.show(supportFragmentManager, "cancelAccountDialog")
        }
    }

    fun getInfo(){
        val presenter = SystemAgreeInfoP(activity)
        // The result is delivered to the listener that is set on the next line.
        presenter.SystemAgreeInfo("22")
        presenter.setOnSystemAgreeInfoListener(object : SystemAgreeInfoP.OnSystemAgreeInfoListener{
            override fun onSystemAgreeInfoSuc(result: SystemAgreeInfo) {
                // A null or empty title keeps the fixed title set in initView.
                if (result.title != null && result.title.toString().isNotEmpty()){
                    setTitleName(result.title.toString())
                }
                if (result.content != null){
                    binding.webview.loadData(result.content.toString(), "text/html", "UTF-8")
                }else{
                    binding.webview.loadData("", "text/html", "UTF-8")
                }
            }

            // On failure the fixed title stays and nothing is loaded into the WebView.
            override fun onSystemAgreeInfoFailed(result: String) {}
        })
    }
}
