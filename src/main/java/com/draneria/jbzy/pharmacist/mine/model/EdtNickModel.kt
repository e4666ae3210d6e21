/*
 * Implements EdtNickContract.Model with no state; its detachView override does nothing.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.draneria.jbzy.pharmacist.mine.contract.EdtNickContract

class EdtNickModel : EdtNickContract.Model {

    override fun detachView() {
    }
}
