/*
 * Model holding no state, so its detachView has nothing to release.
 */
package com.draneria.jbzy.pharmacist.message.model

import com.draneria.jbzy.pharmacist.message.contract.MsgDetailsContract

class MsgDetailsModel : MsgDetailsContract.Model {
    override fun detachView() {

    }
}
