/*
 * Loads the pharmacist's draft articles page by page and deletes articles, pushing the results to
 * the view. getMineArticle builds its query parameters, issues a GET through HttpManager's
 * RequestApi, and parses the raw body itself. deleteArticle goes through ApiHome with a
 * BaseResponse callback. The list request's Disposable goes into compositeDisposable, which is
 * also handed to BaseResponse, and detachView clears it after the base detach.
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
import com.draneria.jbzy.pharmacist.article.contract.ArticleDraftContract
import com.draneria.jbzy.pharmacist.article.entity.ArticleEntity
import com.draneria.jbzy.pharmacist.article.model.ArticleDraftModel
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.utils.RetrofitUtils
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody

class ArticleDraftPresenter : BaseMVPPresenter<ArticleDraftContract.View, ArticleDraftContract.Model>() {
    /**
     * Shared by this presenter's requests; clear() in detachView disposes their contents but
     * leaves the container usable for later calls.
     */
    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): ArticleDraftContract.Model {
        return ArticleDraftModel()
    }

    fun getMineArticle(limit: Int, page: Int) {
        RetrofitUtils.getInstance()
        val call = object : Observer<ResponseBody> {
            override fun onComplete() {
                // Runs only on normal completion; a failed request goes to onFailed and never
                // reaches afterNetwork.
                getView().afterNetwork()
            }

            override fun onSubscribe(d: Disposable) {
                // Registered so that detachView can cancel this request.
                compositeDisposable.add(d)
            }

            override fun onNext(t: ResponseBody) {
                // Gson's TypeToken only supplies the generic BaseListEntity<ArticleEntity> Type to
                // fastjson's parser; the body string can be read only once.
                JSONObject.parseObject<BaseListEntity<ArticleEntity>>(
                    t.string(),
                    object : TypeToken<BaseListEntity<ArticleEntity>>() {

                    }.type
                ).data?.let {
                    // When data or its list is null, success is skipped and the view hears only
                    // afterNetwork.
                    it.list?.let {
                        getView().success(it)
                    }
                }
            }

            override fun onError(e: Throwable) {
                // The onError() extension turns the Throwable into the message string the view
                // shows.
                getView().onFailed(e.onError())
            }

        }

        // All three values are non-null Ints, so the null filter keeps everything: limit=10,
        // page=2 gives {limit=10, page=2, isDraft=1}.
        val params = mapOf<String, Any?>(
            Pair("limit", limit),
            Pair("page", page),
            Pair("isDraft", 1)
        ).filter { it.value != null }
            .map {
                // The !! cannot throw, because null values were filtered out just above.
                it.key to it.value!!
            }
            .toMap()
        // This is the same endpoint ArticleMinePresenter uses, but that presenter sends isDraft 0
        // plus isReview.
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
                // Progress is ignored; a failed delete is shown by the view.
                override fun onFailure(message: String) {
                    this@ArticleDraftPresenter.getView().onFailed(message)
                }

                override fun onFinishNetwork() {}

                override fun onStartNetwork(disposable: Disposable) {}

                // Only this single-entity overload signals deleteSuccess; the list overload below
                // is empty.
                override fun onSuccess(entity: BaseEntity) {
                    this@ArticleDraftPresenter.getView().deleteSuccess()
                }

                override fun onSuccess(entity: MutableList<BaseEntity>) {}

            })
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // Clearing after the base detach disposes the collected subscriptions, so their callbacks
        // stop reaching the view.
        compositeDisposable.clear()
    }
}
