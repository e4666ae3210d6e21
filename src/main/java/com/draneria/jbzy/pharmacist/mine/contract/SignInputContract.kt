/*
 * Defines the MVP pair for saving a signature string against an id.
 */
package com.draneria.jbzy.pharmacist.mine.contract

import com.draneria.base.bean.CommonBean
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView
import com.draneria.network.response.BaseResponse

interface SignInputContract {
    /**
     * The result goes to the BaseResponse<CommonBean> argument, since the method returns nothing.
     */
    interface Model : IBaseModel {
        /**
         * 修改签名
         */
        fun signAddEdt(
            autograph: String,
            id: String,
            baseResponse: BaseResponse<CommonBean>
        )
    }

    interface View : IBaseView {
        /**
         * requestId is nullable, so the View must cope with null.
         */
        fun success(requestId: String?)
    }
}
