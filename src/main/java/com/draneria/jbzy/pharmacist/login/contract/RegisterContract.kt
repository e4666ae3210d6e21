/*
 * Declares a model that requests a phone code for a number, and a view that receives the resulting
 * PhoneCodeEntity.
 */
package com.draneria.jbzy.pharmacist.login.contract

import com.draneria.jbzy.pharmacist.login.entity.PhoneCodeEntity
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView
import com.draneria.network.response.BaseResponse

interface RegisterContract {
    interface View: IBaseView{
        fun success(entity: PhoneCodeEntity)
    }

    interface Model :IBaseModel{
        fun getPhoneCode(phone:String,baseResponse: BaseResponse<PhoneCodeEntity>)
    }
}
