/*
 * Pairs an empty Model with a View that accepts a loaded BusinessCardBean and a share result.
 */
package com.draneria.jbzy.pharmacist.mine.contract

import com.draneria.jbzy.pharmacist.mine.bean.BusinessCardBean
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface BusinessCardContract {
    interface Model : IBaseModel

    interface View : IBaseView {
        /**
         * 获取成功
         */
        fun success(entity: BusinessCardBean)

        /**
         * The meaning of each type value is not defined in this contract.
         */
        fun shareSuccess(type: Int)
    }
}
