/*
 * Binds SystemMsgContract's view to the SystemMsgModel that createModel returns, with no requests
 * of its own. On detach it runs the base detach and then clears its CompositeDisposable.
 */
package com.draneria.jbzy.pharmacist.message.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.jbzy.pharmacist.message.contract.SystemMsgContract
import com.draneria.jbzy.pharmacist.message.model.SystemMsgModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SystemMsgPresenter : BaseMVPPresenter<SystemMsgContract.View, SystemMsgContract.Model>() {
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): SystemMsgContract.Model {
        return SystemMsgModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // clear, not dispose, keeps the container usable if the view is attached again later.
        compositeDisposable.clear()
    }
}
