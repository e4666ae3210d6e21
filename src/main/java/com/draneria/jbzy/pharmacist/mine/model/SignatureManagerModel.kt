/*
 * Implements SignatureManagerContract.Model with no state; its detachView override does nothing.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.draneria.jbzy.pharmacist.mine.contract.SignatureManagerContract

class SignatureManagerModel : SignatureManagerContract.Model {
    override fun detachView() {

    }
}
