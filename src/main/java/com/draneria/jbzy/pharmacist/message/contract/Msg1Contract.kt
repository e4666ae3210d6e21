/*
 * Groups an empty view and model pair on the MVP base interfaces.
 */
package com.draneria.jbzy.pharmacist.message.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface Msg1Contract {
    interface View : IBaseView

    interface Model : IBaseModel
}
