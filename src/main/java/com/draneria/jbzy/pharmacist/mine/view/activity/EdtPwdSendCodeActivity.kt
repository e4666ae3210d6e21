/*
 * Checks a phone number with an SMS code before opening a password screen. initData reads fromPage
 * and phone from the intent, shows the number masked and creates the SMS presenter. The send
 * button requests a code and starts a 60-second countdown. Commit checks the code through
 * ResetPwdCodeP, whose result is passed to /login/editPasswordActivity as "qcode". fromPage
 * chooses the second SMS argument and the navigation type, and when it is 2 it also changes the
 * title. The one countdown timer serves every send and is cancelled in onDestroy.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.presenter.CheckSmsCodeP
import com.draneria.base.presenter.ResetPwdCodeP
import com.draneria.base.presenter.SendSmsPresenter
import com.draneria.base.utils.TimerUtil
import com.draneria.jbzy.pharmacist.mine.R
import com.draneria.jbzy.pharmacist.mine.contract.EdtPwdSendCodeContract
import com.draneria.jbzy.pharmacist.mine.databinding.ActivityEdtPwdSendCodeBinding
import com.draneria.jbzy.pharmacist.mine.presenter.EdtPwdSendCodePresenter
import com.draneria.mvp.BaseMVPActivity
import com.draneria.utils.show
import android.os.Bundle

class EdtPwdSendCodeActivity :
    BaseMVPActivity<EdtPwdSendCodePresenter, ActivityEdtPwdSendCodeBinding>(),
    EdtPwdSendCodeContract.View, View.OnClickListener,SendSmsPresenter.OnSendSmsListener, CheckSmsCodeP.OnCheckSmsCodeListener{
    override fun initView(savedInstanceState: Bundle?) {
        setTitleName("")
        initClick()
        checkSmsCodeP = CheckSmsCodeP(activity)
        checkSmsCodeP?.setOnCheckSmsCodeListener(this)

    }

    override fun obtainData() {
        initData()
    }

    var checkSmsCodeP: CheckSmsCodeP? = null

    var sendSmsP: SendSmsPresenter? = null
    var phone: String = ""
    fun initData() {
        // Defaults to 1. Only 1 takes the first branch, because every other value takes the else
        // branches in sendSmsCode and postCommit.
        fromPage = getIntent().getIntExtra("fromPage", 1)
        if (fromPage == 2) {
            binding.tvTitle.text = "更换手机号码"
        }
        phone = getIntent().getStringExtra("phone").toString()
        binding.tvPhone.text = "+86   " + dealPhoneNumber(phone)
        // sendSmsP stays null until obtainData runs, and the ?. calls in sendSmsCode() send nothing
        // before then.
        sendSmsP = SendSmsPresenter(this, activity)
    }

    fun initClick() {
        binding.tvSendCode.setOnClickListener(this)
        binding.tvCommit.setOnClickListener(this)
    }

    // Masks digits 4-7 and groups the number as "xxx **** xxxx"
    private fun dealPhoneNumber(phoneNumber: String): String {
        val length: Int = phoneNumber.length
        val builder = StringBuilder()
        // For "13812345678", indexes 0-2 copy "138" with a space added at 2, indexes 3-6 add
        // "****" with a space added at 6, and the rest copy "5678", giving "138 **** 5678". No
        // space is added when index 2 or 6 is the last one, so "1234567" gives "123 ****".
        for (i in 0 until length) {
            if (i > 2 && i < 7) {
                builder.append("*")
            } else {
                builder.append(phoneNumber[i])
            }
            if (i == 2 || i == 6) {
                if (i != length - 1) {
                    builder.append(" ")
                }
            }
        }
        return builder.toString()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_send_code -> {
                sendSmsCode()
            }
            R.id.tv_commit -> {
                val code = binding.edtCode.text.toString()
                // Only an empty code is refused here; any other text is sent as typed.
                if (code != "") {
                    postCommit(code, phone)
                } else {
                    "请输入验证码".show()
                }
            }
        }
    }

    private fun sendSmsCode() {
        if (fromPage == 1) {
            sendSmsP?.SendSms(phone, "3", "3")
        } else {
            sendSmsP?.SendSms(phone, "3", "4")
        }
    }

    val timer = TimerUtil()
    var fromPage = 1
    override fun OnSendSmsSuc() {
        "验证码已发送".show()
        // Counts down 60000 ms in 1000 ms ticks, keeping the send button disabled and showing the
        // remaining time until isFinish, then restoring its label.
        timer.timerClick(60000, 1000) { time, type, isFinish ->
            if (isFinish) {
                binding.tvSendCode.isEnabled = true
                binding.tvSendCode.text = getString(R.string.login_send_code)
            } else {
                binding.tvSendCode.isEnabled = false
                binding.tvSendCode.text =
                    String.format(getString(R.string.login_seconds_code), time)
            }
        }
    }

    override fun OnSendSmsFailed(result: String) {
        result.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its ticks no longer write to this activity's views after it is
        // destroyed.
        timer.cancelTimer()
    }

    private fun postCommit(code: String, phone: String) {
        val p = ResetPwdCodeP(this)
        p.ResetPwdCode(code,phone)
        p.setOnResetPwdCodeListener(object :ResetPwdCodeP.OnResetPwdCodeListener{
            override fun onResetPwdCodeSuc(result: String) {
                // The activity stays open after navigating, so the new screen opens on top of it.
                if (fromPage==1) {
                    ARouter.getInstance().build("/login/editPasswordActivity").withInt("type", 1)
                        .withString("qcode",result)
                        .navigation()
                }else{
                    ARouter.getInstance().build("/login/editPasswordActivity").withInt("type", 3)
                        .withString("qcode",result)
                        .navigation()
                }
            }

            override fun onResetPwdCodeFailed(result: String) {
                result.show()
            }

        })

    }

    override fun onCheckSmsCodeSuc(result: String) {
        TODO("Not yet implemented")

    }

    override fun onCheckSmsCodeFailed(result: String) {
        TODO("Not yet implemented")

    }
}
