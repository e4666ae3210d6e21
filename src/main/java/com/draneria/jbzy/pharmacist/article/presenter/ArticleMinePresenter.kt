/*
 * Loads the pharmacist's non-draft articles, filtered by a review value and page by page, and
 * deletes articles, reporting to the view. getMineArticle subscribes a hand-written Observer that
 * parses the raw response body. deleteArticle instead uses a BaseResponse callback on ApiHome.
 * compositeDisposable collects the list request's Disposable and is also passed to BaseResponse,
 * and detachView clears it after the base detach.
 */
package com.draneria.jbzy.pharmacist.article.presenter

import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.draneria.base.api.ApiHome
import com.draneria.base.bean.BaseEntity
import com.draneria.base.bean.BaseListEntity
import com.draneria.base.http.BaseResponse
import com.draneria.base.http.onError
import com.draneria.jbzy.pharmacist.article.contract.ArticleMineContract
import com.draneria.jbzy.pharmacist.article.entity.ArticleEntity
import com.draneria.jbzy.pharmacist.article.model.ArticleMineModel
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.utils.RetrofitUtils
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody

class ArticleMinePresenter : BaseMVPPresenter<ArticleMineContract.View, ArticleMineContract.Model>() {
    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): ArticleMineContract.Model {
        return ArticleMineModel()
    }

    /**
     * isReview is a non-null Int, so it always survives the null filter and reaches the query.
     */
    fun getMineArticle(limit: Int, page: Int, isReview: Int) {
        RetrofitUtils.getInstance()
        val call = object : Observer<ResponseBody> {
            override fun onComplete() {
                // Reached only on successful completion, never after onError.
                getView().afterNetwork()
            }

            // Collected so that detachView can cut off this request.
            override fun onSubscribe(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onNext(t: ResponseBody) {
                // The TypeToken exists only to hand fastjson the generic Type, and the body is
                // consumed by string().
                JSONObject.parseObject<BaseListEntity<ArticleEntity>>(
                        t.string(),
                        object : TypeToken<BaseListEntity<ArticleEntity>>() {

                        }.type
                ).data?.let {
                    // An absent data or list means success is never called for this page.
                    it.list?.let {
                        getView().success(it)
                    }
                }
            }

            override fun onError(e: Throwable) {
                // The view receives the message derived by the onError() extension, not the raw
                // Throwable.
                getView().onFailed(e.onError())
            }

        }

        // For example, limit=20, page=1, isReview=1 gives {limit=20, page=1, isDraft=0,
        // isReview=1}; the null filter drops nothing, since every value is a non-null Int.
        val params = mapOf<String, Any?>(
                Pair("limit", limit),
                Pair("page", page),
                Pair("isDraft", 0),
                Pair("isReview", isReview),
        ).filter { it.value != null }
                .map {
                    it.key to it.value!!
                }
                .toMap()
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
                .get("/cms/phar/article/pageListPharmacist", params)
                .compose(HttpManager.rxUd())
                .subscribe(call)
    }

    fun deleteArticle(id: String) {
        HttpManager.getInstance().instanceRetrofit(ApiHome::class.java)
                .deleteArticle(id)
                .compose(HttpManager.rxUd())
                .subscribe(object : BaseResponse<BaseEntity>(BaseEntity::class.java, getView(), compositeDisposable) {
                    // The progress hooks below do nothing; a failure message goes straight to
                    // onFailed.
                    override fun onFailure(message: String) {
                        this@ArticleMinePresenter.getView().onFailed(message)
                    }

                    override fun onFinishNetwork() {}

                    override fun onStartNetwork(disposable: Disposable) {}

                    // deleteSuccess is sent only from this single-entity overload; the list
                    // overload below ignores its argument.
                    override fun onSuccess(entity: BaseEntity) {
                        this@ArticleMinePresenter.getView().deleteSuccess()
                    }

                    override fun onSuccess(entity: MutableList<BaseEntity>) {}

                })
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // Disposes every Disposable collected so far, after the base class has detached the view.
        compositeDisposable.clear()
    }
}
