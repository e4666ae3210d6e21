/*
 * Implements the draft contract's model, holding no state and releasing nothing on detach.
 */
package com.draneria.jbzy.pharmacist.article.model

import com.draneria.jbzy.pharmacist.article.contract.ArticleDraftContract

class ArticleDraftModel : ArticleDraftContract.Model {
    override fun detachView() {}
}
