/*
 * Presenter for AboutUsContract views that supplies a new AboutUsModel from createModel and
 * defines no request methods of its own.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner

import com.draneria.jbzy.pharmacist.mine.contract.AboutUsContract
import com.draneria.jbzy.pharmacist.mine.model.AboutUsModel
import com.draneria.mvp.BaseMVPPresenter

import io.reactivex.rxjava3.disposables.CompositeDisposable

class AboutUsPresenter : BaseMVPPresenter<AboutUsContract.View, AboutUsContract.Model>() {

    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): AboutUsContract.Model? {
        return AboutUsModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // clear disposes whatever was added so far but, unlike dispose, keeps the container usable
        // if a view attaches again.
        compositeDisposable.clear()

    }
}
