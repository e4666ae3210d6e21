/*
 * Implements the mine contract's model: stateless, with an empty detachView.
 */
package com.draneria.jbzy.pharmacist.article.model

import com.draneria.jbzy.pharmacist.article.contract.ArticleMineContract

class ArticleMineModel : ArticleMineContract.Model {
    override fun detachView() {
    }
}
