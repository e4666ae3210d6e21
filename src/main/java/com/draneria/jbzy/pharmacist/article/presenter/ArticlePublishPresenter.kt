/*
 * Drives the article publish screen: it picks media through the model, uploads it to OSS,
 * validates and posts the article, and loads an existing one. ossService is filled by ARouter
 * injection in attachView, so both upload paths depend on attach having run first. Each picker
 * callback uploads the chosen files under "article", writes the returned OSS keys back onto the
 * picked entities, and hands them to the view. publish either posts a new article or, when an id
 * is present, routes to edit. Every request shares one CompositeDisposable, which detachView
 * clears.
 */
package com.draneria.jbzy.pharmacist.article.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.FileUtils
import com.draneria.base.api.ApiHome
import com.draneria.base.bean.BaseEntity
import com.draneria.base.http.BaseResponse
import com.draneria.base.utils.pictureAll
import com.draneria.base.utils.pictureImg
import com.draneria.base.utils.pictureVideo
import com.draneria.jbzy.pharmacist.article.R
import com.draneria.jbzy.pharmacist.article.contract.ArticlePublishContract
import com.draneria.jbzy.pharmacist.article.entity.ArticleEntity
import com.draneria.jbzy.pharmacist.article.model.ArticlePublishModel
import com.draneria.login_export.entity.OSSEntity
import com.draneria.login_export.service.OSSService
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.mvp.base.IBaseView
import com.draneria.network.HttpManager
import com.draneria.network.utils.RetrofitUtils
import com.draneria.utils.dataToMap
import com.draneria.utils.show

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.io.File

class ArticlePublishPresenter :
    BaseMVPPresenter<ArticlePublishContract.View, ArticlePublishContract.Model>() {
    /**
     * Handed to each BaseResponse; detachView clears it.
     */
    private val compositeDisposable = CompositeDisposable()

    @JvmField
    var ossService: OSSService? = null

    override fun createModel(): ArticlePublishContract.Model = ArticlePublishModel()

    override fun attachView(view: IBaseView, context: Context) {
        super.attachView(view, context)
        // Must run before selectCover or selectImg, or their uploads silently do nothing.
        ARouter.getInstance().inject(this)
    }

    /**
     * Uploads only the first picked entity; it[0] throws if the model passes an empty list. The
     * OSS key is set on that same entity before the whole list goes to the view.
     */
    fun selectCover() {
        model.selectCover {
            // The loading state starts before the upload call, not from onSubscribe as in
            // selectImg.
            view.beforeNetwork("正在上传文件")
            val file = FileUtils.getFileByPath(it[0].imgUrl)
            ossService?.upload(
                file,
                "article",
                0,
                object : OSSService.NewCallback {
                    override fun onSuccess(entity: OSSEntity) {
                        it[0].key = entity.key
                        view.selectCoverSuccess(it)
                        view.afterNetwork()
                    }

                    override fun onError(error: String) {
                        view.onFailed(error)
                    }

                })
        }
    }

    fun selectImg(type: Int, selectNum: Int) {
        // Types 1 and 2 pass through unchanged, and every other value maps to pictureAll (3). For
        // example, type 0 or 7 selects image plus video.
        val gallery = when (type) {
            1 -> pictureImg
            2 -> pictureVideo
            else -> pictureAll
        }
        // Files are added in the same order as the picked list, so result index i matches entity
        // index i in onSuccessMore.
        model.selectContentImg(gallery, selectNum) {
            val files = mutableListOf<File>()
            it.forEach { entity ->
                val file = FileUtils.getFileByPath(entity.imgUrl)
                files.add(file)
            }
            ossService?.upload(
                files,
                "article",
                0,
                object : OSSService.NewCallback {
                    override fun onSubscribe() {
                        super.onSubscribe()
                        view.beforeNetwork("正在上传文件")
                    }

                    // Only hides loading; keys are written back in onSuccessMore alone.
                    override fun onSuccess(entity: OSSEntity) {
                        view.afterNetwork()
                    }

                    // Keys are copied by position. If OSS returns fewer entries than were picked,
                    // list[index] throws; extra entries are ignored.
                    override fun onSuccessMore(list: MutableList<OSSEntity>) {
                        super.onSuccessMore(list)
                        view.afterNetwork()
                        it.forEachIndexed { index, selectImgEntity ->
                            selectImgEntity.key = list[index].key
                        }
                        view.selectContentImgSuccess(it)
                    }

                    override fun onError(error: String) {
                        view.onFailed(error)
                    }
                }
            )
        }
    }

    /**
     * A non-empty id marks an existing article, which goes to edit with the same checks. The
     * category is checked before the draft flag, so even drafts need cateId.
     */
    fun publish(articleEntity: ArticleEntity) {
        if (!articleEntity.id.isNullOrEmpty()) {
            edit(articleEntity)
            return
        }
        if (articleEntity.cateId.isNullOrEmpty()) {
            show("请选择文章分类")
            return
        }
        // Drafts skip the required-field checks
        if (articleEntity.isDraft == 0) {
            if (articleEntity.name.isNullOrEmpty()) {
                show("请输入文章标题")
                return
            }
            // For example, a non-draft with a name but an empty imgUrl stops here, and topUrl is
            // never checked.
            if (articleEntity.imgUrl.isNullOrEmpty()) {
                show(context.getString(R.string.home_hint_article))
                return
            }
            if (articleEntity.topUrl.isNullOrEmpty()) {
                show("请上传图片或视频")
                return
            }
            if (articleEntity.content.isNullOrEmpty()) {
                show("请输入文章内容")
                return
            }
        }
        // The request body is built from every field dataToMap yields, sent as JSON because isJson
        // is true.
        val map: ((map: MutableMap<String, Any>) -> Unit)? = {
            it.putAll(articleEntity.dataToMap())
        }
        val base =
            object :
                BaseResponse<BaseEntity>(BaseEntity::class.java, view, compositeDisposable) {
                // Within this override, view.success fires only when the parsed code is exactly
                // 200; other codes get no callback here.
                override fun onSuccess(json: String) {
                    super.onSuccess(json)
                    val parseObject = JSONObject.parseObject(json, BaseEntity::class.java)
                    if (parseObject.code == 200) {
                        view.success()
                    }
                }

                // Typed callbacks are left empty because the result is read from the raw JSON
                // above.
                override fun onSuccess(entity: BaseEntity) {
                }

                override fun onSuccess(entity: MutableList<BaseEntity>) {
                }

                override fun onStartNetwork(disposable: Disposable) {
                }

                override fun onFinishNetwork() {
                }

                override fun onFailure(message: String) {
                    view.onFailed(message)
                }
            }
        // Creates a new article.
        RetrofitUtils.instance.post("/cms/phar/article/addPharmacistArticle", base, isJson = true, map = map)
    }

    /**
     * Repeats publish's validation, but its request posts to the edit endpoint; the article id
     * travels in the same dataToMap body.
     */
    private fun edit(articleEntity: ArticleEntity) {
        if (articleEntity.cateId.isNullOrEmpty()) {
            show("请选择文章分类")
            return
        }
        // Drafts skip the required-field checks
        if (articleEntity.isDraft == 0) {
            if (articleEntity.name.isNullOrEmpty()) {
                show("请输入文章标题")
                return
            }
            if (articleEntity.imgUrl.isNullOrEmpty()) {
                show(context.getString(R.string.home_hint_article))
                return
            }
            if (articleEntity.topUrl.isNullOrEmpty()) {
                show("请上传图片或视频")
                return
            }
            if (articleEntity.content.isNullOrEmpty()) {
                show("请输入文章内容")
                return
            }
        }
        val map: ((map: MutableMap<String, Any>) -> Unit)? = {
            it.putAll(articleEntity.dataToMap())
        }
        val base =
            object :
                BaseResponse<BaseEntity>(BaseEntity::class.java, view, compositeDisposable) {
                override fun onSuccess(json: String) {
                    super.onSuccess(json)
                    val parseObject = JSONObject.parseObject(json, BaseEntity::class.java)
                    if (parseObject.code == 200) {
                        view.success()
                    }
                }

                override fun onSuccess(entity: BaseEntity) {
                }

                override fun onSuccess(entity: MutableList<BaseEntity>) {
                }

                override fun onStartNetwork(disposable: Disposable) {
                }

                override fun onFinishNetwork() {
                }

                override fun onFailure(message: String) {
                    view.onFailed(message)
                }
            }
        // Updates the existing article identified by the id in the body.
        RetrofitUtils.instance.post("/cms/phar/article/editPharmacistArticle", base, isJson = true, map = map)
    }

    /**
     * An empty id returns without a request or any view callback.
     */
    fun articleInfo(articleId: String) {
        if (articleId.isEmpty()) return
        HttpManager.getInstance().instanceRetrofit(ApiHome::class.java).articleInfo(articleId)
            .compose(HttpManager.rxUd())
            .subscribe(object :
                BaseResponse<ArticleEntity>(ArticleEntity::class.java, view, compositeDisposable) {
                // The only path that reaches the view: the empty onFailure means a failed load
                // gives no view callback from this presenter.
                override fun onSuccess(entity: ArticleEntity) {
                    view.articleInfoSuccess(entity)
                }

                override fun onSuccess(entity: MutableList<ArticleEntity>) {
                }

                override fun onStartNetwork(disposable: Disposable) {
                }

                override fun onFinishNetwork() {
                }

                override fun onFailure(message: String) {
                }
            })
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // clear disposes held subscriptions but leaves the composite reusable, so a presenter
        // attached again can still track new requests.
        compositeDisposable.clear()
    }
}
