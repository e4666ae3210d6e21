/*
 * Implements the list contract's model; it holds no state, so detachView does nothing.
 */
package com.draneria.jbzy.pharmacist.article.model

import com.draneria.jbzy.pharmacist.article.contract.ArticleContract

class ArticleListModel : ArticleContract.Model {
    override fun detachView() {

    }

}
