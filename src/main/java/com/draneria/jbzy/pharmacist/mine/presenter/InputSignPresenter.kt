/*
 * Presenter for InputSignContract views that creates an InputSignModel for the base class.
 * detachView calls the base detach and then clears the CompositeDisposable, so subscriptions added
 * to it end when the view detaches.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner

import com.draneria.jbzy.pharmacist.mine.contract.InputSignContract
import com.draneria.jbzy.pharmacist.mine.model.InputSignModel
import com.draneria.mvp.BaseMVPPresenter

import io.reactivex.rxjava3.disposables.CompositeDisposable

class InputSignPresenter : BaseMVPPresenter<InputSignContract.View, InputSignContract.Model>() {
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): InputSignContract.Model? {
        return InputSignModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
