/*
 * MVP contract: the view gets ArticleEntity lists through success and hears of deletions; the
 * model adds nothing to IBaseModel.
 */
package com.draneria.jbzy.pharmacist.article.contract

import com.draneria.jbzy.pharmacist.article.entity.ArticleEntity
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface ArticleDraftContract {

    interface View : IBaseView {
        fun success(list: MutableList<ArticleEntity>)
        fun deleteSuccess()
    }

    interface Model : IBaseModel {

    }
}
