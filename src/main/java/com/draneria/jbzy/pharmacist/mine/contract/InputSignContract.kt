/*
 * Declares empty View and Model interfaces extending the shared MVP base types.
 */
package com.draneria.jbzy.pharmacist.mine.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface InputSignContract {
    interface View : IBaseView {
    }

    interface Model : IBaseModel {
    }
}
