/*
 * Pairs a view and a model interface that add no members to the MVP base types.
 */
package com.draneria.jbzy.pharmacist.message.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface ShenFangMsgContract {
    interface View : IBaseView

    interface Model : IBaseModel
}
