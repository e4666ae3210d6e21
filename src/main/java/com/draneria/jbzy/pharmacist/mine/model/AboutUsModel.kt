/*
 * Implements AboutUsContract.Model with no state; its detachView override does nothing.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.draneria.jbzy.pharmacist.mine.contract.AboutUsContract

class AboutUsModel : AboutUsContract.Model {
    override fun detachView() {

    }
}
