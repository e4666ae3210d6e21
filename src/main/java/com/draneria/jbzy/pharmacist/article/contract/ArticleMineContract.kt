/*
 * MVP contract: success takes a read-only ArticleEntity list, deleteSuccess reports a deletion,
 * and the model adds nothing.
 */
package com.draneria.jbzy.pharmacist.article.contract

import com.draneria.jbzy.pharmacist.article.entity.ArticleEntity
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface ArticleMineContract {

    interface View : IBaseView {
        fun success(list: List<ArticleEntity>)
        fun deleteSuccess()
    }

    interface Model : IBaseModel {

    }
}
