/*
 * Drives one screen that serves four flows, chosen by the "type" extra: forgot-password step one
 * (phone plus SMS code), change the bound phone, set a new password after step one, and change the
 * password in the default case. initView reads the extras built by params, and initPasswordView
 * relabels the two shared EditText fields for the chosen mode. The button handler in obtainData
 * validates both fields and hands them to ForgetPwdP, ChangePhoneP or UpdatepwdP. Step one of
 * forgot-password relaunches this same activity with type 4 and the returned code, which step two
 * sends back. Every successful submit ends in reLoginUser, which wipes stored session data and
 * routes to login.
 */
package com.draneria.jbzy.pharmacist.login.view.activity

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.events.GetUserInfoSucEventbus
import com.draneria.base.presenter.ChangePhoneP
import com.draneria.base.presenter.ForgetPwdP
import com.draneria.base.presenter.SendSmsPresenter
import com.draneria.base.presenter.UpdatepwdP
import com.draneria.base.utils.SPUtil
import com.draneria.base.utils.TimerUtil
import com.draneria.jbzy.pharmacist.login.R
import com.draneria.jbzy.pharmacist.login.contract.EditPasswordContract
import com.draneria.jbzy.pharmacist.login.databinding.ActivityEditPasswordBinding
import com.draneria.jbzy.pharmacist.login.presenter.EditPasswordPresenter
import com.draneria.mvp.BaseMVPActivity
import com.draneria.mvp.manager.AppManager
import com.draneria.utils.ScreenUtils
import com.draneria.utils.show
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus

/**
 * 功能：密码设置页面
 */
class EditPasswordActivity : BaseMVPActivity<EditPasswordPresenter, ActivityEditPasswordBinding>(),
    EditPasswordContract.View, View.OnClickListener,
    SendSmsPresenter.OnSendSmsListener {

    /**
     * Created in initPasswordView and null until then, hence the safe call in sendSmsP.
     */
    var sendSmsP: SendSmsPresenter? = null
    /**
     * Drives the resend countdown on btnSendCode and is cancelled in onDestroy.
     */
    private val time = TimerUtil()
    var phoneStr = ""
    var codeStr = ""
    /**
     * Selects the mode: 2 is forgot password, 3 is change phone, 4 is a new password after forgot,
     * and anything else is change password. The default of 1 falls into the change-password
     * branches everywhere.
     */
    private var type = 1//2->找回密码 3->变更手机号 4->忘记密码设置新密码 其他->修改密码
    private var beforeType = 2
    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        setTitleName("")
        // Bundle.getInt returns 0 for a missing key, so a bundle without "type" gives 0, which
        // like 1 reaches the else branches. The ?: default only applies when there are no extras
        // at all.
        type = intent.extras?.getInt("type") ?: 1
        beforeType = intent.extras?.getInt("beforeType") ?: 2
        phoneStr = intent.extras?.getString("phone") ?: ""
        // Carries the value returned by forget-password step one into type 4, where postForgetPwd
        // sends it.
        codeStr = intent.extras?.getString("code") ?: ""
        initPasswordView()
        initClick()
    }

    private fun initClick() {
        binding.btnLogin.setOnClickListener(this)
        binding.btnSendCode.setOnClickListener(this)
    }

    /**
     * Filled from the "qcode" extra by the ARouter inject call in initView, and passed to both the
     * change-phone and the update-password requests.
     */
    @Autowired
    @JvmField
    var qcode = ""

    /**
     * 初始化页面
     */
    private fun initPasswordView() {
        sendSmsP = SendSmsPresenter(this, activity)
        //忘记密码
        forgetPwdP.setForgetPwdListener(object : ForgetPwdP.ForgetPwdListener {
            override fun forgetPwdOne(result: String) {
                // Step one succeeded, so a fresh instance of this screen opens in type 4 with the
                // server result as the code for step two. The current instance is not finished.
                startActivity(
                    EditPasswordActivity::class.java,
                    params(4, type, code = result)
                )
            }

            override fun forgetPwdSuc(result: String) {
                show("密码修改成功，请重新登录")
                reLoginUser()
            }

            override fun forgetPwdFailed(result: String) {
                show(result)
            }
        })
        // Both fields are reused in every mode: editUsername holds the phone or the new password,
        // and editPassword holds the SMS code or the confirmation.
        when (type) {
            2 -> { //找回密码输入手机号和验证码
                binding.tvTitle.text = getString(R.string.login_lose_password)
                binding.btnSendCode.visibility = View.VISIBLE
                binding.editUsername.hint = getString(R.string.login_hint_phone)
                binding.editUsername.inputType = InputType.TYPE_CLASS_PHONE
                binding.editPassword.hint = getString(R.string.login_hint_phone_code)
                binding.editPassword.inputType = InputType.TYPE_CLASS_TEXT
                binding.pwdHint.visibility = View.GONE
                // A right padding of 65dp is applied only here; the other modes reset it to 0.
                binding.editPassword.setPadding(
                    0, binding.editPassword.paddingTop,
                    ScreenUtils.dp2px(65f), binding.editPassword.paddingBottom
                )
                binding.btnLogin.text = getString(R.string.login_next)
                // This overrides the text input type set a few lines above, so in type 2 the code
                // field ends up numeric.
                binding.editPassword.inputType = InputType.TYPE_CLASS_NUMBER
            }
            3 -> { //变更手机号输入手机号和验证码
                binding.tvTitle.text = getString(R.string.login_bind_phone)
                binding.btnSendCode.visibility = View.VISIBLE
                binding.editUsername.hint = getString(R.string.login_hint_phone)
                binding.editUsername.inputType = InputType.TYPE_CLASS_PHONE
                binding.pwdHint.visibility = View.GONE
                binding.editPassword.hint = getString(R.string.login_hint_phone_code)
                binding.editPassword.inputType = InputType.TYPE_CLASS_TEXT
                binding.editPassword.setPadding(
                    0, binding.editPassword.paddingTop,
                    0, binding.editPassword.paddingBottom
                )
                binding.btnLogin.text = getString(R.string.login_next)
            }
            4 -> {
                binding.tvTitle.text = getString(R.string.login_update_password)
                binding.btnSendCode.visibility = View.GONE
                binding.editUsername.hint = getString(R.string.login_hint_update_password)
                binding.editUsername.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                binding.editPassword.hint = getString(R.string.login_hint_update_password_2)
                binding.editPassword.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                binding.pwdHint.visibility = View.VISIBLE

                binding.editPassword.setPadding(
                    0, binding.editPassword.paddingTop,
                    0, binding.editPassword.paddingBottom
                )
                binding.btnLogin.text = getString(R.string.login_confirm)
            }
            else -> {
                binding.btnSendCode.visibility = View.GONE
                binding.pwdHint.visibility = View.VISIBLE
                binding.tvTitle.text = getString(R.string.login_update_password)
                binding.editUsername.hint = getString(R.string.login_hint_update_password)
                binding.editUsername.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                binding.editPassword.hint = getString(R.string.login_hint_update_password_2)
                binding.editPassword.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                binding.editPassword.setPadding(
                    0, binding.editPassword.paddingTop,
                    0, binding.editPassword.paddingBottom
                )
                binding.btnLogin.text = getString(R.string.login_confirm)
                // Only the change-password mode gets the space and special-character filters; type
                // 4 accepts passwords without them.
                binding.editUsername.setEditTextInhibitInputSpaChat()
                binding.editPassword.setEditTextInhibitInputSpaChat()
            }
        }
        // Pressing Done on the keyboard in the second field runs the same button handler, so the
        // same validation applies. Returning true consumes the action.
        binding.editPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.btnLogin.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    // 设置EditText不能输入空格和特殊字符
    private fun EditText.setEditTextInhibitInputSpaChat() {
        // Assigning this array replaces any filters the view already had, such as a length limit
        // from the layout.
        val filters: Array<InputFilter?> = arrayOfNulls(2)
        filters[0] = InputFilter { source, start, end, dest, dstart, dend ->
            if (source == " ") "" else null
        }
        filters[1] = InputFilter { source, start, end, dest, dstart, dend ->
            val speChat = "[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]"
            val pattern = Pattern.compile(speChat)
            val matcher = pattern.matcher(source.toString())
            // If the inserted text contains any listed character anywhere, the whole insertion is
            // dropped, so pasting "ab@c" inserts nothing.
            if (matcher.find()) "" else null
        }
        this.filters = filters
    }

    override fun obtainData() {
        // Whichever of this call and initClick runs last owns the btnLogin click. onClick has no
        // branch for btnLogin, so submits are handled only here.
        binding.btnLogin.setOnClickListener {
            when (type) {
                2 -> {
                    var phone = binding.editUsername.text.toString()
                    var code = binding.editPassword.text.toString()
                    // Checks run in order and only the first failure is shown. For example, an
                    // 11-digit phone with a 5-digit code reports the 6-digit message.
                    when {
                        phone.isEmpty() -> {
                            show("手机号不能为空")
                        }
                        phone.length != 11 -> {
                            show("请输入正确的手机号")
                        }
                        code.isEmpty() -> {
                            show("请输入正确的验证码")
                        }
                        code.length != 6 -> {
                            show("请输入6位验证码")
                        }
                        else -> {
                            postForgetPwdOne(phone, code)
                        }
                    }
                }
                3 -> { // 变更手机号
                    var code = binding.editPassword.text.toString()
                    var phone = binding.editUsername.text.toString()
                    when (type) {
                        3 -> {
                            when {
                                // An empty phone also fails the length check, so both cases share
                                // one message here.
                                phone.isEmpty() || phone.length != 11 -> {
                                    show("请输入正确的手机号")
                                }
                                code.isEmpty() -> {
                                    show("请输入正确的验证码")
                                }
                                code.length != 6 -> {
                                    show("请输入6位验证码")
                                }
                                else -> {
                                    postChangePhone(code, phone, qcode)
                                }
                            }
                        }
                    }
                }
                4 -> {//忘记密码
                    var newPwd = binding.editUsername.text.toString()
                    var confirmPwd = binding.editPassword.text.toString()
                    when {
                        newPwd.isEmpty() -> {
                            show("请输入新密码")
                        }
                        confirmPwd.isEmpty() -> {
                            show("请输入确认密码")
                        }
                        confirmPwd != newPwd -> {
                            show("两次密码输入不一致")
                        }
                        else -> {
                            // codeStr is the value that step one returned, not the SMS code typed
                            // on the earlier screen.
                            postForgetPwd(codeStr, newPwd, confirmPwd)
                        }
                    }
                }
                else -> {//修改密码
                    var confirmPwd = binding.editPassword.text.toString()
                    var newPwd = binding.editUsername.text.toString()
                    when {
                        newPwd.isEmpty() -> {
                            show("请输入新密码")
                        }
                        confirmPwd.isEmpty() -> {
                            show("请输入确认密码")
                        }
                        confirmPwd != newPwd -> {
                            show("两次密码不一致")
                        }
                        else -> {
                            postUpdatePwd(newPwd, confirmPwd, qcode)
                        }
                    }
                }
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSendCode -> {
                val phone = binding.editUsername.text.toString()
                // Only emptiness is checked before sending; the 11-digit rule is checked at submit
                // time.
                if (phone.isNotEmpty()) {
                    sendSmsP(phone)
                } else {
                    show("请输入正确的手机号码")
                }
            }
        }
    }

    private fun sendSmsP(phone: String) {
        // Maps the screen mode to the userType sent with the SMS request: 1 and unlisted modes
        // give 4, 2 gives 3, and 3 gives 5. For example, type 4 sends "4".
        var userType = 3
        when (type) {
            1 -> {
                userType = 4
            }
            2 -> {
                userType = 3
            }
            3 -> {
                userType = 5
            }
            else -> {
                userType = 4
            }
        }
        sendSmsP?.SendSms(phone, "3", userType.toString())
    }

    override fun OnSendSmsSuc() {
        show("验证码已发送")
        // TimerUtil is given 60000 and 1000. While the listener reports not finished, the button
        // is disabled and shows the second value through the login_seconds_code format. Once
        // finished, the button is re-enabled with its send label, so repeated sends are blocked
        // during the wait.
        time.timerClick(
            60000,
            1000,
            listener = { second, _, finished ->
                if (finished)
                    binding.btnSendCode.apply {
                        isEnabled = true
                        text = getString(R.string.login_send_code)
                    }
                else {
                    binding.btnSendCode.apply {
                        isEnabled = false
                        text =
                            String.format(
                                getString(R.string.login_seconds_code),
                                second
                            )
                    }
                }
            })
    }

    override fun OnSendSmsFailed(result: String) {
        show(result)
    }

    companion object {
        /**
         * Builds the extras that initView reads back, so the keys must match those in initView.
         * The defaults give a beforeType of 2 and an empty phone and code.
         */
        fun params(type: Int, beforeType: Int = 2, phone: String = "", code: String = ""): Bundle {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("beforeType", beforeType)
            bundle.putString("phone", phone)
            bundle.putString("code", code)
            return bundle
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown started in OnSendSmsSuc once the screen is gone.
        time.cancelTimer()
    }

    /**
     * 提交修改手机号码
     */
    fun postChangePhone(code: String, phone: String, qcode: String) {
        // A new presenter is created on each submit, and its listener handles only that request's
        // result.
        val p = ChangePhoneP(this)
        p.changePhone(code, phone, qcode)
        p.setOnChangePhoneListener(object : ChangePhoneP.OnChangePhoneListener {
            override fun onChangePhoneSuc(result: String) {
                show("手机号修改成功，请重新登录")
                reLoginUser()
            }

            override fun onChangePhoneFailed(result: String) {
                show(result)
            }
        })
    }

    /**
     * 提交修改密码
     */
    fun postUpdatePwd(pwd: String, spwd: String, qcode: String) {
        // As with the phone change, each submit gets its own presenter and listener.
        val p = UpdatepwdP(this)
        p.updatePwd(pwd, spwd, qcode)
        p.setOnUpdatePwdListener(object : UpdatepwdP.OnUpdatePwdListener {
            override fun onUpdatePwdSuc(result: String) {
                show("密码修改成功，请重新登录")
                reLoginUser()
            }

            override fun onUpdatePwdFailed(result: String) {
                show(result)
            }
        })
    }


    /**
     * Lazy, so the one instance built on first use in initPasswordView serves both steps of the
     * forgot-password flow.
     */
    private val forgetPwdP by lazy { ForgetPwdP(this) }

    /**
     * 提交忘记密码第一步
     */
    private fun postForgetPwdOne(phone: String, code: String) {
        forgetPwdP.forgetPwdOne(phone, code)
    }

    /**
     * 提交忘记密码第二步
     */
    private fun postForgetPwd(code: String, pwd: String, rpwd: String) {
        forgetPwdP.forgetPwdTwo(code, pwd, rpwd)
    }

    /**
     * 重新登陆
     */
    private fun reLoginUser() {
        // Clears the token and then all stored preferences, closes every activity tracked by
        // AppManager, posts an event with an empty payload and opens the login route, so the user
        // must sign in again with the changed credentials.
        SPUtil.token = ""
        SPUtil.clearAll()
        AppManager.getInstance().finishAllActivity()
        EventBus.getDefault().post(GetUserInfoSucEventbus(""))
        ARouter.getInstance().build("/login/loginActivity").navigation()
    }

}
