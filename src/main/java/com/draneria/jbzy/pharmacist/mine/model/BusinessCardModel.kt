/*
 * Implements BusinessCardContract.Model with no state; its detachView override does nothing.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.draneria.jbzy.pharmacist.mine.contract.BusinessCardContract

class BusinessCardModel : BusinessCardContract.Model {
    override fun detachView() {

    }

}
