/*
 * Binds ShenFangMsgContract's view to the ShenFangMsgModel that createModel returns, and adds no
 * requests of its own. Detaching runs the base detach first and then clears its
 * CompositeDisposable.
 */
package com.draneria.jbzy.pharmacist.message.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.jbzy.pharmacist.message.contract.ShenFangMsgContract
import com.draneria.jbzy.pharmacist.message.model.ShenFangMsgModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ShenFangMsgPresenter : BaseMVPPresenter<ShenFangMsgContract.View, ShenFangMsgContract.Model>() {
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): ShenFangMsgContract.Model {
        return ShenFangMsgModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // clear disposes any contained subscriptions but, unlike dispose, leaves the container
        // able to accept new ones if the view attaches again.
        compositeDisposable.clear()
    }
}
