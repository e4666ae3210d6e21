/*
 * Supplies a NoticeSetModel through createModel and adds no requests of its own. On detach, the
 * base presenter detaches first, and then this presenter clears its CompositeDisposable.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner

import com.draneria.jbzy.pharmacist.mine.contract.NoticeSetContract
import com.draneria.jbzy.pharmacist.mine.model.NoticeSetModel
import com.draneria.mvp.BaseMVPPresenter

import io.reactivex.rxjava3.disposables.CompositeDisposable

class NoticeSetPresenter : BaseMVPPresenter<NoticeSetContract.View, NoticeSetContract.Model>(){


    private val compositeDisposable: CompositeDisposable = CompositeDisposable()


    override fun createModel(): NoticeSetContract.Model {
        return NoticeSetModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
