/*
 * Implements InputSignContract.Model with no state; its detachView override does nothing.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.draneria.jbzy.pharmacist.mine.contract.InputSignContract

class InputSignModel : InputSignContract.Model {

    override fun detachView() {
    }
}
