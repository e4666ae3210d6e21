/*
 * Presenter on the MVP base that supplies MsgDetailsModel through createModel and keeps a
 * disposable container.
 */
package com.draneria.jbzy.pharmacist.message.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.jbzy.pharmacist.message.contract.MsgDetailsContract
import com.draneria.jbzy.pharmacist.message.model.MsgDetailsModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MsgDetailsPresenter : BaseMVPPresenter<MsgDetailsContract.View, MsgDetailsContract.Model>() {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun createModel(): MsgDetailsContract.Model? {
        return MsgDetailsModel()
    }

    /**
     * The base detach runs before the container is cleared; clear disposes its entries but leaves
     * the container usable for a later attach.
     */
    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
