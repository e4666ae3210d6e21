/*
 * Implements CancelAccountContract.Model with no state; its detachView override does nothing.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.draneria.jbzy.pharmacist.mine.contract.CancelAccountContract

class CancelAccountModel : CancelAccountContract.Model {
    override fun detachView() {

    }

}
