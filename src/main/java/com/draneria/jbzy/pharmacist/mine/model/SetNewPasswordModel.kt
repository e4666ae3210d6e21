/*
 * Implements SetNewPasswordContract.Model with no state; its detachView override does nothing.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.draneria.jbzy.pharmacist.mine.contract.SetNewPasswordContract

class SetNewPasswordModel : SetNewPasswordContract.Model {
    override fun detachView() {
    }
}
