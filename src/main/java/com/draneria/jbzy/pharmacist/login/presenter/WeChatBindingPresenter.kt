/*
 * Presenter for the WeChat binding contract. It creates a WeChatBindingModel and, on detach, runs
 * the base detach and then clears its CompositeDisposable. Nothing in this class adds to that
 * container.
 */
package com.draneria.jbzy.pharmacist.login.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.jbzy.pharmacist.login.contract.WeChatBindingContract
import com.draneria.jbzy.pharmacist.login.model.WeChatBindingModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * 微信绑定Presenter
 */
class WeChatBindingPresenter : BaseMVPPresenter<WeChatBindingContract.View, WeChatBindingContract.Model>() {

    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): WeChatBindingContract.Model = WeChatBindingModel()

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
