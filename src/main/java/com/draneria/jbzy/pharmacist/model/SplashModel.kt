/*
 * Splash model holding no state, so detachView has nothing to release.
 */
package com.draneria.jbzy.pharmacist.model

import com.draneria.jbzy.pharmacist.contract.SplashContract

/**
 * 闪屏页Model
 **/
class SplashModel : SplashContract.Model {
    override fun detachView() {
    }
}
