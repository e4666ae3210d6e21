/*
 * Stateless model for the passed list; detachView releases nothing.
 */
package com.draneria.jbzy.pharmacist.home.model

import com.draneria.jbzy.pharmacist.home.contract.HomePassedContract

class HomePassedModel : HomePassedContract.Model {
    override fun detachView() {

    }
}
