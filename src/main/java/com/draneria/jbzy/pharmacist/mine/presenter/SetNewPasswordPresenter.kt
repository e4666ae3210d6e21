/*
 * Supplies a SetNewPasswordModel through createModel and defines no request methods. On detach, it
 * lets the base presenter detach before clearing its CompositeDisposable of any tracked
 * subscriptions.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner

import com.draneria.jbzy.pharmacist.mine.contract.SetNewPasswordContract
import com.draneria.jbzy.pharmacist.mine.model.SetNewPasswordModel
import com.draneria.mvp.BaseMVPPresenter

import io.reactivex.rxjava3.disposables.CompositeDisposable

class SetNewPasswordPresenter : BaseMVPPresenter<SetNewPasswordContract.View, SetNewPasswordContract.Model>(){


    private val compositeDisposable: CompositeDisposable = CompositeDisposable()


    override fun createModel(): SetNewPasswordContract.Model {
        return SetNewPasswordModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
