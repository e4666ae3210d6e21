/*
 * Requests the current signature information from /hospital/phar/autograph/newInfo and passes the
 * returned string to the view. The request runs inside loadNetwork, scoped to the caller's
 * LifecycleOwner. It is issued directly with Get rather than through the model that createModel
 * builds.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Get
import com.draneria.base.bean.BaseNetEntity
import com.draneria.base.http.loadNetwork
import com.draneria.jbzy.pharmacist.mine.contract.SignatureManagerContract
import com.draneria.jbzy.pharmacist.mine.model.SignatureManagerModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SignatureManagerPresenter : BaseMVPPresenter<SignatureManagerContract.View, SignatureManagerContract.Model>() {
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): SignatureManagerContract.Model = SignatureManagerModel()


    fun getDoctorSignature(owner: LifecycleOwner) {

        loadNetwork(owner) {
            // The response body is wrapped in BaseNetEntity, whose data field may be null.
            val deferredJson = Get<BaseNetEntity<String?>>("/hospital/phar/autograph/newInfo")
            val result = deferredJson.await()
            // A null data field reaches the view as an empty string, so success never receives
            // null.
            view.success(result.data?:"")


        }
    }
    //下面的方法是在不需要的时候一定要做的一件事，就是解绑操作
    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }

}
