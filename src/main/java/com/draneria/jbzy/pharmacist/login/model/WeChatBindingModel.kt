/*
 * Implements the WeChat binding model with only an empty detachView.
 */
package com.draneria.jbzy.pharmacist.login.model

import com.draneria.jbzy.pharmacist.login.contract.WeChatBindingContract

/**
 * 微信绑定Model
 */
class WeChatBindingModel : WeChatBindingContract.Model {

    override fun detachView() {

    }
}
