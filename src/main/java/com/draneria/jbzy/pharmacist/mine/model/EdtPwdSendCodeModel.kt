/*
 * Implements EdtPwdSendCodeContract.Model with no state; its detachView override does nothing.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.draneria.jbzy.pharmacist.mine.contract.EdtPwdSendCodeContract

class EdtPwdSendCodeModel : EdtPwdSendCodeContract.Model {
    override fun detachView() {
    }
}
