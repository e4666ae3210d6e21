/*
 * Pairs a view that receives loaded id-and-name entries through success with a model that adds
 * nothing to IBaseModel.
 */
package com.draneria.jbzy.pharmacist.article.contract

import com.draneria.jbzy.pharmacist.article.entity.IdAndNameEntity
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface SelectArticleCateContract {

    interface View : IBaseView {
        fun success(list: MutableList<IdAndNameEntity>)
    }

    interface Model : IBaseModel {

    }
}
