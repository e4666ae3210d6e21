/*
 * Model holding no state, so its detachView has nothing to release.
 */
package com.draneria.jbzy.pharmacist.message.model

import com.draneria.jbzy.pharmacist.message.contract.Msg1Contract

class Msg1Model : Msg1Contract.Model {
    override fun detachView() {

    }
}
