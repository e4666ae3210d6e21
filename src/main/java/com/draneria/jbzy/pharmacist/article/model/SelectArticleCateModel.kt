/*
 * Implements the category-selection contract's model, with no state and an empty detachView.
 */
package com.draneria.jbzy.pharmacist.article.model

import com.draneria.jbzy.pharmacist.article.contract.SelectArticleCateContract

class SelectArticleCateModel : SelectArticleCateContract.Model {
    override fun detachView() {
    }
}
