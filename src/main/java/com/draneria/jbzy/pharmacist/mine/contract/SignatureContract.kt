/*
 * Pairs an empty Model with a View notified of success without data.
 */
package com.draneria.jbzy.pharmacist.mine.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface SignatureContract {
    interface View : IBaseView {
        fun success()
    }

    interface Model : IBaseModel {
    }
}
