/*
 * Implements AuditMainContract.Model with no state; its detachView override does nothing.
 */
package com.draneria.jbzy.pharmacist.mine.model

import com.draneria.jbzy.pharmacist.mine.contract.AuditMainContract

class AuditMainModel :AuditMainContract.Model{
    override fun detachView() {
    }
}
