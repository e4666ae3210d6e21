/*
 * Defines the MVP pair for showing a bank card and submitting changes to it.
 */
package com.draneria.jbzy.pharmacist.mine.contract

import com.draneria.base.bean.BaseEntity
import com.draneria.jbzy.pharmacist.mine.bean.CardInfoEntity
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView
import com.draneria.network.response.BaseResponse

interface MyBankCardContract {
    /**
     * Sends the whole CardInfoEntity; the outcome arrives through the BaseResponse<BaseEntity>
     * argument.
     */
    interface Model : IBaseModel {
        //修改银行卡信息
        fun putChangeBankCardData(
            cardInfo: CardInfoEntity,
            baseResponse: BaseResponse<BaseEntity>
        )
    }

    interface View : IBaseView {
        fun success(entity: CardInfoEntity)
        /**
         * Carries no data, so the View must already hold the edited values.
         */
        fun changeSuccess()
    }
}
