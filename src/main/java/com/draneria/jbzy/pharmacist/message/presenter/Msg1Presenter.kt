/*
 * Presenter on the MVP base that supplies Msg1Model through createModel and owns a disposable
 * container.
 */
package com.draneria.jbzy.pharmacist.message.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.jbzy.pharmacist.message.contract.Msg1Contract
import com.draneria.jbzy.pharmacist.message.model.Msg1Model
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class Msg1Presenter : BaseMVPPresenter<Msg1Contract.View, Msg1Contract.Model>() {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun createModel(): Msg1Contract.Model? {
        return Msg1Model()
    }

    /**
     * The base detach runs first, and then the container is cleared; clear disposes its entries
     * but leaves it reusable.
     */
    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
