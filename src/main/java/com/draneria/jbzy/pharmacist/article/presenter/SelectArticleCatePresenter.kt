/*
 * Fetches the pharmacist article categories and hands the resulting list to the view.
 * articleListCate sends a GET with an empty parameter map, runs it through HttpManager.rxUd(), and
 * subscribes a BaseResponse whose list callback calls view.success. The CompositeDisposable given
 * to that response is cleared when the view detaches.
 */
package com.draneria.jbzy.pharmacist.article.presenter

import androidx.lifecycle.LifecycleOwner

import com.draneria.base.http.BaseResponse
import com.draneria.jbzy.pharmacist.article.contract.SelectArticleCateContract
import com.draneria.jbzy.pharmacist.article.entity.IdAndNameEntity
import com.draneria.jbzy.pharmacist.article.model.SelectArticleCateModel
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.utils.RetrofitUtils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class SelectArticleCatePresenter :
    BaseMVPPresenter<SelectArticleCateContract.View, SelectArticleCateContract.Model>() {

    /**
     * Shared with every BaseResponse built in articleListCate; detachView clears it rather than
     * disposing it, so it can still take new subscriptions afterwards.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): SelectArticleCateContract.Model {
        return SelectArticleCateModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // Runs after the base detach, so subscriptions held here are dropped once the view is
        // gone.
        compositeDisposable.clear()
    }


    fun articleListCate() {
        RetrofitUtils.getInstance()
        val response = object : BaseResponse<IdAndNameEntity>(IdAndNameEntity::class.java, view, compositeDisposable) {
            override fun onStartNetwork(disposable: Disposable) {

            }

            override fun onSuccess(entity: IdAndNameEntity) {

            }

            // Only this list overload reaches the view; the start, finish, failure and
            // single-entity callbacks are empty, so none of them produce a view call from here.
            override fun onSuccess(entity: MutableList<IdAndNameEntity>) {
                this@SelectArticleCatePresenter.view.success(entity)
            }

            override fun onFinishNetwork() {

            }

            override fun onFailure(message: String) {

            }

        }
        HttpManager.getInstance()
            .instanceRetrofit(RequestApi::class.java)
            .get("/cms/phar/article/listCatePharmacist", mutableMapOf())
            .compose(HttpManager.rxUd())
            .subscribe(response)
    }
}
