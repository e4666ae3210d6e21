/*
 * Registration screen that prefills the phone field from the routing extra and asks the presenter
 * for a verification code from the send button or the password field's done action. A successful
 * request starts a countdown on the send button. Requests are blocked until the privacy box is
 * ticked, and the timer is cancelled when the activity is destroyed.
 */
package com.draneria.jbzy.pharmacist.login.view.activity

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.jbzy.pharmacist.login.R
import com.draneria.jbzy.pharmacist.login.contract.RegisterContract
import com.draneria.jbzy.pharmacist.login.databinding.ActivityRegisterBinding
import com.draneria.jbzy.pharmacist.login.entity.PhoneCodeEntity
import com.draneria.jbzy.pharmacist.login.presenter.RegisterPresenter
import com.draneria.jbzy.pharmacist.login.utils.TimerUtil
import com.draneria.mvp.BaseMVPActivity
import com.draneria.utils.show

class RegisterActivity : BaseMVPActivity<RegisterPresenter, ActivityRegisterBinding>()
    , RegisterContract.View {

    // Filled from the "phone" extra by RegisterActivity$$ARouter$$Autowired
    lateinit var phone: String

    override fun initView(savedInstanceState: Bundle?) {
        // Injection runs first because phone is lateinit and is read on the next lines; without a
        // "phone" extra the field stays unset and that read throws.
        ARouter.getInstance().inject(this)
        setTitleName("")
        binding.editPhone.setText(phone)
    }

    override fun obtainData() {
        binding.tvUserGoLogin.setOnClickListener {
            ARouter.getInstance().build("/login/loginActivity").navigation()
            finish()
        }
        binding.btnSendCode.setOnClickListener {
            getPhoneCode()
        }
        binding.editPassword.setOnEditorActionListener { _, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    getPhoneCode()
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Shared by the button and the editor action; the phone text goes to the presenter as typed,
     * even if empty, since the privacy box is the only check made here.
     */
    private fun getPhoneCode() {
        if (!binding.cbPrivacy.isChecked) {
            show(getString(R.string.login_hint_privacy))
            return
        }
        val phone = binding.editPhone.text.toString()
        presenter.getPhoneCode(phone)
    }

    private val timer: TimerUtil = TimerUtil()

    override fun onDestroy() {
        super.onDestroy()
        timer.cancelTimer()
    }

    override fun success(entity: PhoneCodeEntity) {
        // While the countdown runs, the button is disabled and shows secondsLeft in the
        // login_seconds_code format; the last tick enables it again and restores the send label.
        timer.timerClick(59999, 1000, { secondsLeft, _, isLastTime ->
            if (isLastTime) {
                binding.btnSendCode.isEnabled = true
                binding.btnSendCode.text = getString(R.string.login_send_code)
            } else {
                binding.btnSendCode.isEnabled = false
                binding.btnSendCode.text = String.format(getString(R.string.login_seconds_code), secondsLeft)
            }
        })
    }

    override fun onFailed(errorMsg: String?) {
        // The base failure handling runs first; the message is shown only when errorMsg is
        // non-null.
        super.onFailed(errorMsg)
        errorMsg?.let {
            show(errorMsg)
        }
    }
}
