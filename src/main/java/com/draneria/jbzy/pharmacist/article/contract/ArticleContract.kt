/*
 * MVP contract: the view gets a mutable RecommendEntity list through success; the model adds
 * nothing to IBaseModel.
 */
package com.draneria.jbzy.pharmacist.article.contract

import com.draneria.jbzy.pharmacist.article.entity.RecommendEntity
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface ArticleContract {

    interface View : IBaseView {
        fun success(list: MutableList<RecommendEntity>)
    }

    interface Model : IBaseModel {

    }
}
