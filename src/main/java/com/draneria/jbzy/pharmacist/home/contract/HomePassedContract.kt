/*
 * Pairs a view that receives the passed prescription list with a model declaring nothing beyond
 * IBaseModel.
 */
package com.draneria.jbzy.pharmacist.home.contract

import com.draneria.jbzy.pharmacist.home.bean.PresBean
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface HomePassedContract {

    interface View : IBaseView {
        /**
         * 已通过
         */
        fun success(entity: List<PresBean>)
    }

    interface Model : IBaseModel
}
