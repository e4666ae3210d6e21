/*
 * Pairs a view that gets a UserInfoEntity on success with a model that offers password login and
 * SMS-code login.
 */
package com.draneria.jbzy.pharmacist.login.contract

import com.draneria.jbzy.pharmacist.login.entity.UserInfoEntity
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView
import com.draneria.network.response.BaseResponse

interface LoginContract {
    interface View: IBaseView{
        fun success(entity: UserInfoEntity)
    }

    interface Model :IBaseModel{
        /**
         * Returns nothing; the result has to travel through the BaseResponse argument.
         */
        fun login(phone:String,pwd:String,baseResponse: BaseResponse<UserInfoEntity>)

        fun loginSms(phone:String,code:String,baseResponse: BaseResponse<UserInfoEntity>)
    }
}
