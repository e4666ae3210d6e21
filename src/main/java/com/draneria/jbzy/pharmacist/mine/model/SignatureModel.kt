/*
 * Implements SignatureContract.Model with no state; its detachView override does nothing.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.draneria.jbzy.pharmacist.mine.contract.SignatureContract

class SignatureModel : SignatureContract.Model {
    override fun detachView() {
    }
}
