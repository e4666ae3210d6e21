/*
 * Implements the edit-password model with only an empty detachView, holding no state.
 */
package com.draneria.jbzy.pharmacist.login.model

import com.draneria.jbzy.pharmacist.login.contract.EditPasswordContract

/**
 * 修改密码Model
 */
class EditPasswordModel : EditPasswordContract.Model {

    override fun detachView() {

    }
}
