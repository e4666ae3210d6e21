/*
 * Declares one view callback that receives a mutable list of SplashEntity items; the model
 * interface adds nothing.
 */
package com.draneria.jbzy.pharmacist.contract

import com.draneria.jbzy.pharmacist.entity.SplashEntity
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

class SplashContract{

    interface View : IBaseView{
        fun SplashImg(list: MutableList<SplashEntity>)
    }

    interface Model : IBaseModel{

    }

}
