/*
 * Requests a MsgCountBean from the pharmacist message-count endpoint and passes it to the view's
 * onGetMsgCountSuc callback. The GET runs inside loadNetwork, scoped to the lifecycle owner the
 * caller supplies, and the callback fires only after await returns the parsed bean.
 */
package com.draneria.jbzy.pharmacist.home.presenter

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Get
import com.draneria.base.bean.MsgCountBean
import com.draneria.base.http.loadNetwork
import com.draneria.jbzy.pharmacist.home.contract.HomeContract
import com.draneria.jbzy.pharmacist.home.model.HomeModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class HomePresenter : BaseMVPPresenter<HomeContract.View, HomeContract.Model>() {


    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): HomeContract.Model {
        return HomeModel()
    }

    fun getMsgCount(owner :LifecycleOwner) {
        loadNetwork(owner) {
            val bean=Get<MsgCountBean>("/user/phar/message/count").await()
            view.onGetMsgCountSuc(bean)

        }
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }


}
