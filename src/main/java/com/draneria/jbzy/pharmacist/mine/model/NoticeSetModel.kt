/*
 * Implements NoticeSetContract.Model with no state; its detachView override does nothing.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.draneria.jbzy.pharmacist.mine.contract.NoticeSetContract

class NoticeSetModel : NoticeSetContract.Model {


    override fun detachView() {
    }

}
