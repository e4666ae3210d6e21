/*
 * Presenter for the message screen that uses MsgModel as its model and fetches the pharmacist's
 * message count, handing the parsed MsgCountBean to the view. The request runs inside loadNetwork,
 * which is given the caller's LifecycleOwner. detachView runs the base detach first and then
 * clears the CompositeDisposable.
 */
package com.draneria.jbzy.pharmacist.message.presenter

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Get
import com.draneria.base.bean.MsgCountBean
import com.draneria.base.http.loadNetwork
import com.draneria.jbzy.pharmacist.message.contract.MsgContract
import com.draneria.jbzy.pharmacist.message.model.MsgModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MsgPresenter : BaseMVPPresenter<MsgContract.View, MsgContract.Model>() {
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): MsgContract.Model {
        return MsgModel()
    }

    fun getMsgCount(owner: LifecycleOwner) {
        loadNetwork(owner = owner) {
            // await suspends until the GET response is parsed into MsgCountBean, so
            // onGetMsgCountSuc only runs once a result exists.
            getView().onGetMsgCountSuc(Get<MsgCountBean>("/user/phar/message/count").await())
        }
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
