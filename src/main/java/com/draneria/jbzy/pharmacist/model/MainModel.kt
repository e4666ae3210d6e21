/*
 * Main screen model with nothing to release, so detachView is empty.
 */
package com.draneria.jbzy.pharmacist.model

import com.draneria.jbzy.pharmacist.contract.MainContract

class MainModel : MainContract.Model {
    override fun detachView() {

    }
}
