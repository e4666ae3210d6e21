/*
 * Pairs an empty Model with a View that receives an image path on success.
 */
package com.draneria.jbzy.pharmacist.mine.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface SignatureManagerContract {
    interface View : IBaseView {
        fun success(imgPath: String)
    }

    interface Model : IBaseModel {

    }
}
