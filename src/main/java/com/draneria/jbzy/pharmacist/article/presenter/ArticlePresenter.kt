/*
 * Fetches the pharmacist case article list from listCasePharmacist and passes it to the view. A
 * BaseResponse callback drives beforeNetwork, afterNetwork and failure reporting. The request's
 * Disposable is collected in compositeDisposable, which detachView clears.
 */
package com.draneria.jbzy.pharmacist.article.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.base.http.BaseResponse
import com.draneria.jbzy.pharmacist.article.contract.ArticleContract
import com.draneria.jbzy.pharmacist.article.entity.RecommendEntity
import com.draneria.jbzy.pharmacist.article.model.ArticleListModel
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.utils.RetrofitUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class ArticlePresenter : BaseMVPPresenter<ArticleContract.View, ArticleContract.Model>() {
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): ArticleContract.Model {
        return ArticleListModel()
    }

    fun getRecommend() {
        RetrofitUtils.getInstance()
        // Unlike the delete callbacks in the other presenters, this BaseResponse gets only the
        // entity class, and its start and finish hooks call the view.
        val call = object : BaseResponse<RecommendEntity>(RecommendEntity::class.java) {
            override fun onFailure(message: String) {
                this@ArticlePresenter.getView().onFailed(message)
            }

            override fun onFinishNetwork() {
                this@ArticlePresenter.getView().afterNetwork()
            }

            override fun onStartNetwork(disposable: Disposable) {
                this@ArticlePresenter.getView().beforeNetwork()
                // Kept so that detachView can dispose the request.
                compositeDisposable.add(disposable)
            }

            // The single-entity overload discards its result; only the list overload below updates
            // the view.
            override fun onSuccess(entity: RecommendEntity) {

            }

            override fun onSuccess(entity: MutableList<RecommendEntity>) {
                this@ArticlePresenter.getView().success(entity)
            }
        }

        // The map starts empty, so filtering and mapping leave an empty map and the GET carries no
        // query parameters.
        val params = mapOf<String, Any?>(

        ).filter { it.value != null }
            .map {
                it.key to it.value!!
            }
            .toMap()
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .get("/cms/phar/article/listCasePharmacist", params)
            .compose(HttpManager.rxUd())
            .subscribe(call)
    }


    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // Clearing after the base detach disposes the collected request.
        compositeDisposable.clear()
    }
}
