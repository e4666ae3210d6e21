/*
 * MVP contract: the view hears of success, of a loaded ArticleEntity and of picked cover or
 * content images.
 */
package com.draneria.jbzy.pharmacist.article.contract

import com.draneria.jbzy.pharmacist.article.entity.ArticleEntity
import com.draneria.jbzy.pharmacist.article.entity.SelectImgEntity
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface ArticlePublishContract {

    interface View : IBaseView {
        fun success()
        fun articleInfoSuccess(entity: ArticleEntity)
        fun selectCoverSuccess(list: List<SelectImgEntity>)
        fun selectContentImgSuccess(list: List<SelectImgEntity>)
    }

    interface Model : IBaseModel {
        /**
         * The model reports picked images through a callback instead of returning them, so picking
         * can finish later.
         */
        fun selectCover(onSelected: (list: List<SelectImgEntity>) -> Unit)
        fun selectContentImg(gallery: Int, selectNum: Int, onSelected: (list: List<SelectImgEntity>) -> Unit)
    }
}
