/*
 * Requests the splash banner list for a given type and passes it to the view. getSplashImg builds
 * an anonymous response handler and copies non-null parameters into a query map. It then issues a
 * GET through the shared Retrofit instance, applies the rxUd transformer and subscribes the
 * handler. Only the list form of onSuccess forwards data, by calling view.SplashImg; the other
 * callbacks do nothing. Every request shares compositeDisposable, which is cleared when the view
 * detaches.
 */
package com.draneria.jbzy.pharmacist.presenter

import androidx.lifecycle.LifecycleOwner

import com.draneria.base.http.BaseResponse
import com.draneria.jbzy.pharmacist.contract.SplashContract
import com.draneria.jbzy.pharmacist.entity.SplashEntity
import com.draneria.jbzy.pharmacist.model.SplashModel
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.utils.RetrofitUtils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class SplashPresenter : BaseMVPPresenter<SplashContract.View, SplashContract.Model>() {
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): SplashContract.Model {
        return SplashModel()
    }

    fun getSplashImg(type: Int) {
        RetrofitUtils.getInstance()
        // The handler is given SplashEntity's class, the current view and the shared disposable
        // container.
        val baseResponse = object: BaseResponse<SplashEntity>(SplashEntity::class.java, view, compositeDisposable){
            override fun onSuccess(entity: SplashEntity) {

            }

            override fun onFailure(message: String) {

            }

            override fun onSuccess(entity: MutableList<SplashEntity>) {
                view.SplashImg(entity)
            }

            override fun onFinishNetwork() {
            }

            override fun onStartNetwork(disposable: Disposable) {
            }
        }
        val params = mutableMapOf<String, Any?>("type" to type)
        // 过滤值为空的参数
        val query = mutableMapOf<String, Any>()
        // Null values are dropped so they never reach the query string. Because type is a non-null
        // Int it always passes, so type = 1 yields the query {type=1}.
        params.forEach { (key, value) -> value?.let { query[key] = it } }
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .get("/shopstore/phar/banner/list", query)
            .compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // Clearing after super disposes any request still in flight, so its callbacks no longer
        // reach the detached view, and the container can still be reused.
        compositeDisposable.clear()
    }
}
