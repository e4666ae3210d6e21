/*
 * Presenter for CancelAccountContract views. It only supplies a CancelAccountModel to the base
 * class, and on detach it calls the base detach first and then clears its CompositeDisposable, so
 * any added subscriptions are disposed.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner

import com.draneria.jbzy.pharmacist.mine.contract.CancelAccountContract
import com.draneria.jbzy.pharmacist.mine.model.CancelAccountModel
import com.draneria.mvp.BaseMVPPresenter

import io.reactivex.rxjava3.disposables.CompositeDisposable

class CancelAccountPresenter:BaseMVPPresenter<CancelAccountContract.View,CancelAccountContract.Model>() {
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): CancelAccountContract.Model? =
        CancelAccountModel()

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
