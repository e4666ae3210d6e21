/*
 * Presenter for EdtPwdSendCodeContract views. createModel returns a new EdtPwdSendCodeModel, and
 * detachView runs the base detach before clearing the CompositeDisposable, which disposes its
 * entries but leaves it usable.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner

import com.draneria.jbzy.pharmacist.mine.contract.EdtPwdSendCodeContract
import com.draneria.jbzy.pharmacist.mine.model.EdtPwdSendCodeModel
import com.draneria.mvp.BaseMVPPresenter

import io.reactivex.rxjava3.disposables.CompositeDisposable

class EdtPwdSendCodePresenter:BaseMVPPresenter<EdtPwdSendCodeContract.View,EdtPwdSendCodeContract.Model>() {
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): EdtPwdSendCodeContract.Model? =
        EdtPwdSendCodeModel()

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
