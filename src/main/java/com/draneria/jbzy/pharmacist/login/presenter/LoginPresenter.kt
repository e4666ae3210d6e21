/*
 * Validates login input and turns the model's network callbacks into view calls. Each login method
 * rejects empty input through onFailed without sending a request. Otherwise it passes an anonymous
 * BaseResponse that adds the request's Disposable to a shared CompositeDisposable, shows loading
 * text at start and hides it at finish, and forwards success or failure. detachView clears that
 * container so pending requests are disposed.
 */
package com.draneria.jbzy.pharmacist.login.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.base.interceptor.ParameterInterceptor
import com.draneria.base.utils.SPUtil
import com.draneria.jbzy.pharmacist.login.R
import com.draneria.jbzy.pharmacist.login.contract.LoginContract
import com.draneria.jbzy.pharmacist.login.entity.UserInfoEntity
import com.draneria.jbzy.pharmacist.login.model.LoginModel
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.network.response.BaseResponse
import com.draneria.utils.LogUtil
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 登录模块Presenter
 */
class LoginPresenter : BaseMVPPresenter<LoginContract.View, LoginContract.Model>() {

    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): LoginContract.Model = LoginModel()

    fun login(phone: String, pwd: String) {
        // Checks run in order, so when both phone and password are empty only the phone hint is
        // reported.
        if (phone.isEmpty()) {
            view.onFailed(context.getString(R.string.login_hint_phone))
            return
        }
        if (pwd.isEmpty()) {
            view.onFailed(context.getString(R.string.login_hint_password))
            return
        }
        // 登录业务
        model.login(phone, pwd, object : BaseResponse<UserInfoEntity>(UserInfoEntity::class.java) {
            override fun onSuccess(entity: UserInfoEntity) {
                // Password login stores the token in SPUtil and logs it before notifying the view.
                // The SMS path below does not write SPUtil.
                SPUtil.token = entity.access_token
                LogUtil.i("token", entity.access_token)
                view.success(entity)
            }

            // BaseResponse requires this list variant, but it is left empty, so a list result
            // reaches no view method.
            override fun onSuccess(entity: List<UserInfoEntity>) {
            }

            override fun onFailure(message: String) {
                view.onFailed(message)
            }

            override fun onFinishNetwork() {
                view.afterNetwork()
            }

            // Tracking the Disposable lets detachView cancel this request if the view goes away
            // during the call.
            override fun onStartNetwork(disposable: Disposable) {
                compositeDisposable.add(disposable)
                view.beforeNetwork("登录中...")
            }
        })
    }

    fun loginSms(phone: String, code: String) {
        if (phone.isEmpty()) {
            view.onFailed(context.getString(R.string.login_hint_phone))
            return
        }
        if (code.isEmpty()) {
            view.onFailed(context.getString(R.string.login_hint_phone_code))
            return
        }
        // 登录业务
        model.loginSms(
            phone,
            code,
            object : BaseResponse<UserInfoEntity>(UserInfoEntity::class.java) {
                override fun onSuccess(entity: UserInfoEntity) {
                    // Here the token is handed to ParameterInterceptor through a callback that
                    // writes it under the key token. A null access_token becomes an empty string.
                    ParameterInterceptor.addParams { _, paramsMap, _, _ ->
                        paramsMap["token"] = entity.access_token ?: ""
                    }
                    view.success(entity)
                }

                override fun onSuccess(entity: List<UserInfoEntity>) {
                }

                override fun onFailure(message: String) {
                    // Any failure message that contains 已过期 is replaced by a fixed
                    // verification-code message. Every other message is shown unchanged.
                    if(message.indexOf("已过期") != -1){
                        view.onFailed("验证码已失效")
                    }else{
                        view.onFailed(message)
                    }

                }

                override fun onFinishNetwork() {
                    view.afterNetwork()
                }

                override fun onStartNetwork(disposable: Disposable) {
                    compositeDisposable.add(disposable)
                    view.beforeNetwork("登录中...")
                }
            })
    }

    /**
     * clear disposes the tracked requests but leaves the container usable, so requests started
     * later can still be added.
     */
    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
