/*
 * Presenter for AuditMainContract views. It builds an AuditMainModel for the base class and clears
 * its CompositeDisposable after the base detach, so any subscription added to it is disposed when
 * the view detaches.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner

import com.draneria.jbzy.pharmacist.mine.contract.AuditMainContract
import com.draneria.jbzy.pharmacist.mine.model.AuditMainModel
import com.draneria.mvp.BaseMVPPresenter

import io.reactivex.rxjava3.disposables.CompositeDisposable

class AuditMainPresenter : BaseMVPPresenter<AuditMainContract.View, AuditMainContract.Model>() {
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): AuditMainContract.Model? {
        return AuditMainModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
