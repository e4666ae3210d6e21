/*
 * Declares the view callbacks for reporting sign status with an optional URL, starting a sign at a
 * URL, and showing a sign error.
 */
package com.draneria.jbzy.pharmacist.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface MainContract{

    interface View :IBaseView{
        fun getSignInfoSuc(isSign:Boolean, signUrl:String?)
        fun startSign(url:String)
        fun signError(error:String)
    }

    interface Model :IBaseModel{

    }

}
