/*
 * Validates the phone number and asks the model for a verification code, passing the outcome to
 * the view. An empty phone is rejected with a string resource and no request is made. Otherwise
 * the callback tracks the request's Disposable in a CompositeDisposable, shows and hides the
 * sending text, and forwards the single entity or the failure message. detachView clears the
 * tracked requests.
 */
package com.draneria.jbzy.pharmacist.login.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.jbzy.pharmacist.login.R
import com.draneria.jbzy.pharmacist.login.contract.RegisterContract
import com.draneria.jbzy.pharmacist.login.entity.PhoneCodeEntity
import com.draneria.jbzy.pharmacist.login.model.RegisterModel
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.network.response.BaseResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 注册模块Presenter
 */
class RegisterPresenter : BaseMVPPresenter<RegisterContract.View, RegisterContract.Model>() {

    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): RegisterContract.Model = RegisterModel()

    /**
     * Only emptiness is checked, so a phone of any length or format is sent unchanged.
     */
    fun getPhoneCode(phone: String) {
        if (phone.isEmpty()) {
            view.onFailed(context.getString(R.string.login_hint_phone))
            return
        }

        model.getPhoneCode(phone,
            object : BaseResponse<PhoneCodeEntity>(PhoneCodeEntity::class.java) {
                override fun onSuccess(entity: PhoneCodeEntity) {
                    view.success(entity)
                }

                // A list result is accepted but reaches no view method.
                override fun onSuccess(entity: List<PhoneCodeEntity>) {

                }

                override fun onFailure(message: String) {
                    view.onFailed(message)
                }

                override fun onFinishNetwork() {
                    view.afterNetwork()
                }

                override fun onStartNetwork(disposable: Disposable) {
                    // The request is tracked so that detachView can dispose of it. The sending
                    // text is shown while the code request runs.
                    compositeDisposable.add(disposable)
                    view.beforeNetwork("正在发送...")
                }
            })
    }

    /**
     * Runs the base detach first, then disposes any code request still in flight.
     */
    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
