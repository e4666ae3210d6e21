/*
 * Implements MineContract.Model with no state; its detachView override does nothing.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.draneria.jbzy.pharmacist.mine.contract.MineContract

class MineModel : MineContract.Model {
    override fun detachView() {

    }

}
