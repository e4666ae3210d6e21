/*
 * Sends a signature string to /hospital/doctor/autograph/addOrUpdate with a POST inside
 * loadNetwork, scoped to the given LifecycleOwner. The view is told once the call has returned. As
 * in the other presenters, the model comes from createModel, and the disposable container is
 * cleared when the view detaches.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.draneria.base.bean.BaseNetEntity
import com.draneria.base.http.loadNetwork
import com.draneria.jbzy.pharmacist.mine.contract.SignatureContract
import com.draneria.jbzy.pharmacist.mine.model.SignatureModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SignaturePresenter : BaseMVPPresenter<SignatureContract.View, SignatureContract.Model>() {
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): SignatureContract.Model = SignatureModel()


    fun saveSignature(owner: LifecycleOwner, autograph:String) {

        loadNetwork(owner) {
            val deferredJson = Post<BaseNetEntity<String?>>("/hospital/doctor/autograph/addOrUpdate") {
                // The signature goes out as a query parameter named autograph, not in the request
                // body.
                setQuery("autograph",autograph)
            }
            // The response is awaited only so that view.success runs after the request completes;
            // its data is never read.
            deferredJson.await()
            view.success()
        }
    }
    //下面的方法是在不需要的时候一定要做的一件事，就是解绑操作
    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }

}
