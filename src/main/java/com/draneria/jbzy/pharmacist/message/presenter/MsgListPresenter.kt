/*
 * Presenter on the MVP base that supplies MsgListModel through createModel and keeps a disposable
 * container.
 */
package com.draneria.jbzy.pharmacist.message.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.jbzy.pharmacist.message.contract.MsgListContract
import com.draneria.jbzy.pharmacist.message.model.MsgListModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MsgListPresenter : BaseMVPPresenter<MsgListContract.View, MsgListContract.Model>() {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun createModel(): MsgListContract.Model? {
        return MsgListModel()
    }

    /**
     * The base detach runs before the container is cleared; clear disposes its entries but keeps
     * the container usable afterwards.
     */
    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
