/*
 * Model holding no state, so its detachView has nothing to release.
 */
package com.draneria.jbzy.pharmacist.message.model

import com.draneria.jbzy.pharmacist.message.contract.SystemMsgContract

class SystemMsgModel : SystemMsgContract.Model {
    override fun detachView() {

    }
}
