/*
 * Stateless model for the returned list; detachView releases nothing.
 */
package com.draneria.jbzy.pharmacist.home.model

import com.draneria.jbzy.pharmacist.home.contract.HomeReturnContract

class HomeReturnModel : HomeReturnContract.Model {
    override fun detachView() {

    }
}
