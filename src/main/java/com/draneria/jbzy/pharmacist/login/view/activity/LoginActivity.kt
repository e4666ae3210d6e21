/*
 * Login screen with two modes, password and SMS code, switched by a Boolean tag on tvLoginType.
 * loginP reads that tag to choose both the validation rules and the presenter call. On success the
 * tokens are stored through SPUtil and the main screen is opened. A code is sent through
 * SendSmsPresenter, and its success callback starts a 60-second TimerUtil countdown that locks the
 * send button until the countdown ends; onDestroy cancels it. Back presses go to ExitUtil.
 */
package com.draneria.jbzy.pharmacist.login.view.activity

import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.presenter.SendSmsPresenter
import com.draneria.base.utils.AnimationUtil
import com.draneria.base.utils.ExitUtil
import com.draneria.base.utils.SPUtil
import com.draneria.jbzy.pharmacist.login.R
import com.draneria.jbzy.pharmacist.login.contract.LoginContract
import com.draneria.jbzy.pharmacist.login.databinding.ActivityLoginBinding
import com.draneria.jbzy.pharmacist.login.entity.UserInfoEntity
import com.draneria.jbzy.pharmacist.login.presenter.LoginPresenter
import com.draneria.jbzy.pharmacist.login.utils.TimerUtil
import com.draneria.login_export.service.LoginService
import com.draneria.mvp.BaseMVPActivity
import com.draneria.utils.ToastUtil
import com.draneria.utils.show

class LoginActivity : BaseMVPActivity<LoginPresenter, ActivityLoginBinding>(),
    LoginContract.View, SendSmsPresenter.OnSendSmsListener {
    var backClick = 0

    var exitUtil: ExitUtil? = null

    var pageType: Int = 0

    /**
     * Created in initView with this activity as its listener, so OnSendSmsSuc and OnSendSmsFailed
     * receive its results.
     */
    var sendSmsP: SendSmsPresenter? = null
    /**
     * One shared instance, so a second successful send restarts the countdown instead of running
     * two at once.
     */
    private val time = TimerUtil()

    /**
     * SPUtil.token is set empty on entry, and success writes it again after a login.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //清空登录数据
        SPUtil.token = ""
        setTitleName("")
        titleLayoutView()?.visibility = View.GONE
        //初始化协议
        initPrivacy()
        //初始化数据
        binding.editUsername.setText("")
        binding.editPassword.setText("")
        sendSmsP = SendSmsPresenter(this, activity)
        exitUtil = ExitUtil(activity)
    }

    override fun obtainData() {
        // The tag starts true, which loginP and the toggle treat as SMS-code mode, so the first
        // tap on tvLoginType switches to password login.
        binding.tvLoginType.setTag(R.id.tag_select_login_type, true)
        binding.tvLoginType.setOnClickListener {
            // Tag false (password mode) switches to code mode, and tag true switches back; each
            // mode method writes the new tag itself.
            if (binding.tvLoginType.getTag(R.id.tag_select_login_type) == false)
                phoneCodeLogin()
            else
                usernameLogin()
        }
        binding.editPassword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Done on the keyboard in the second field submits the same way as the login
                // button; other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginP()
                    return true
                }
                return false
            }
        })
        binding.tvRetPassword.setOnClickListener {
            startActivity(
                EditPasswordActivity::class.java,
                EditPasswordActivity.params(2)
            )
        }
        binding.btnSendCode.setOnClickListener { sendSmsP() }
        binding.btnLogin.setOnClickListener {
            loginP()
        }

        //用户注册
        binding.tvNewUser.setOnClickListener {
            // The typed phone field text is passed along under the key "phone" so the register
            // screen starts with it.
            ARouter.getInstance().build("/login/registerActivity")
                .withString("phone", binding.editUsername.text.toString())
                .navigation(this)
        }
    }

    /**
     * 手机验证码登录动画
     */
    private fun phoneCodeLogin() {
        binding.btnSendCode.visibility = View.VISIBLE
        binding.tvRetPassword.visibility = View.GONE
        AnimationUtil.showAlphaAnimation(
            binding.tvTitle,
            resources.getString(R.string.login_phone_code_login)
        )
        // The field is emptied on each switch so text typed for one mode is not submitted under
        // the other.
        binding.editPassword.setText("")
        AnimationUtil.showHintAlphaAnimation(
            binding.editPassword,
            resources.getString(R.string.login_hint_phone_code)
        )
        // Numeric keyboard for the code; usernameLogin sets a masked text type again.
        binding.editPassword.inputType = InputType.TYPE_CLASS_NUMBER
        AnimationUtil.showAlphaAnimation(
            binding.tvLoginType,
            getString(R.string.login_username_password_title)
        )
        // True is what loginP reads as code mode, so the next submit calls loginSms.
        binding.tvLoginType.setTag(R.id.tag_select_login_type, true)
    }

    /**
     * 账号密码登录动画
     */
    private fun usernameLogin() {
        binding.tvRetPassword.visibility = View.VISIBLE
        binding.btnSendCode.visibility = View.GONE
        AnimationUtil.showAlphaAnimation(
            binding.tvTitle,
            resources.getString(R.string.login_username_password_title)
        )
        binding.editPassword.setText("")
        AnimationUtil.showHintAlphaAnimation(
            binding.editPassword,
            resources.getString(R.string.login_hint_password)
        )
        binding.editPassword.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        AnimationUtil.showAlphaAnimation(
            binding.tvLoginType,
            getString(R.string.login_phone_code_login)
        )
        // False is what loginP reads as password mode, so the next submit calls login.
        binding.tvLoginType.setTag(R.id.tag_select_login_type, false)
    }

    /**
     * Checks run in order and stop at the first failure with a toast, so one message shows per
     * tap. Both modes need exactly 11 characters in the phone field. Password mode needs at least
     * 6 characters, so 5 is rejected and 6 or 20 pass. Code mode needs exactly 6. The privacy
     * checkbox is checked only after the field rules pass.
     */
    private fun loginP() {
        val username: String = binding.editUsername.text.toString()
        val password: String = binding.editPassword.text.toString()
        if (binding.tvLoginType.getTag(R.id.tag_select_login_type) == false) {
            if (username.isEmpty()) {
                ToastUtil.showShort("手机号不能为空")
                return
            }
            if (username.length != 11) {
                ToastUtil.showShort("请输入正确的手机号码")
                return
            }
            if (password.isEmpty()) {
                ToastUtil.showShort("请输入密码")
                return
            }
            if (password.length < 6) {
                ToastUtil.showShort("密码长度不能小于6位")
                return
            }
        } else {
            if (username.isEmpty()) {
                ToastUtil.showShort("手机号不能为空")
                return
            }
            if (username.length != 11) {
                ToastUtil.showShort("请输入正确的手机号码")
                return
            }
            if (password.isEmpty()) {
                ToastUtil.showShort("请输入验证码")
                return
            }
            if (password.length != 6) {
                ToastUtil.showShort("请输入6位验证码")
                return
            }
        }
        if (!binding.cbPrivacy.isChecked) {
            ToastUtil.showShort(getString(R.string.login_hint_privacy));
            return
        }
        if (binding.tvLoginType.getTag(R.id.tag_select_login_type) == false) presenter.login(
            username,
            password
        ) else presenter.loginSms(username, password)
    }

    /**
     * 发送验证码
     */
    private fun sendSmsP() {
        val phone: String = binding.editUsername.text.toString()
        // The field text is sent as typed; the result arrives in OnSendSmsSuc or OnSendSmsFailed.
        sendSmsP?.SendSms(phone, "3", "1")
    }

    /**
     * 协议
     */
    private fun initPrivacy() {
        val agreement = SpannableStringBuilder()
        agreement.append(getString(R.string.login_check_privacy))
        // Only characters 19 up to 28 (end exclusive) are clickable and open the about screen with
        // type "21". The resource string must be at least 28 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        agreement.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //用户协议
                ARouter.getInstance()
                    .build("/mine/aboutUsActivity")
                    .withString("type", "21")
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Draws the link in color_218DFF without an underline, replacing the default link
                // style.
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.color_218DFF)
                ds.isUnderlineText = false
            }
        }, 19, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvPrivacy.text = agreement
        // LinkMovementMethod is what lets taps on the ClickableSpan reach onClick.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacy.text = agreement
    }

    /**
     * The access token goes into both SPUtil.Login.token and SPUtil.token, along with the refresh
     * token and the login flag. The main screen is then opened and this one finished, so back does
     * not return here.
     */
    override fun success(entity: UserInfoEntity) {
        SPUtil.Login.token = entity.access_token
        SPUtil.Login.isLogin = true
        SPUtil.token = entity.access_token
        SPUtil.Login.refreshToken = entity.refresh_token
        ARouter.getInstance().build("/app/mainActivity").navigation()
        finish()
    }

    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
        // After the base handling, the error message is shown as a toast.
        ToastUtil.showShort(errorMsg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its listener no longer writes to the views of this destroyed
        // activity.
        time.cancelTimer()
    }

    override fun OnSendSmsSuc() {
        show("验证码已发送")
        // Each tick disables the button and shows the whole seconds left, so anything from 45000
        // to 45999 ms remaining shows 45. On finish the button is enabled again with the send
        // text.
        time.timerClick(60000, 1000) { second: Long, _: Long, finish: Boolean ->
            if (finish) {
                binding.btnSendCode.isEnabled = true
                binding.btnSendCode.text = getString(R.string.login_send_code)
            } else {
                binding.btnSendCode.isEnabled = false
                binding.btnSendCode.text = String.format(
                    getString(R.string.login_seconds_code),
                    second
                )
            }
        }
    }

    override fun OnSendSmsFailed(result: String) {
        // Shows the failure text; no countdown starts, so the send button is left as it was.
        show(result)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // exitUtil is created in initView. Returning true marks back as handled; other
                // keys keep their system handling.
                exitUtil!!.exit()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Held on the class rather than an instance, so its value outlives any one LoginActivity.
     */
    companion object {
        // 登录监听事件
        var loginListener: LoginService.LoginListener? = null

    }
}
