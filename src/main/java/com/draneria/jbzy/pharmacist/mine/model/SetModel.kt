/*
 * Implements SetContract.Model with no state; its detachView override does nothing.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.draneria.jbzy.pharmacist.mine.contract.SetContract

class SetModel : SetContract.Model {

        override fun detachView() {
        }
    }
