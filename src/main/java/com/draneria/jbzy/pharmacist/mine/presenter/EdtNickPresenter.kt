/*
 * Presenter for EdtNickContract views. It provides an EdtNickModel as its model and clears its
 * CompositeDisposable after the base detach, which disposes any subscriptions held there and keeps
 * the container reusable.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner

import com.draneria.jbzy.pharmacist.mine.contract.EdtNickContract
import com.draneria.jbzy.pharmacist.mine.model.EdtNickModel
import com.draneria.mvp.BaseMVPPresenter

import io.reactivex.rxjava3.disposables.CompositeDisposable

class EdtNickPresenter : BaseMVPPresenter<EdtNickContract.View, EdtNickContract.Model>(){
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): EdtNickContract.Model? = EdtNickModel()

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
