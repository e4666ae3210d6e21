/*
 * Pairs a view that receives the returned prescription list with a model declaring nothing beyond
 * IBaseModel.
 */
package com.draneria.jbzy.pharmacist.home.contract

import com.draneria.jbzy.pharmacist.home.bean.PresBean
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface HomeReturnContract {

    interface View : IBaseView {
        /**
         * 已退回
         */
        fun success(entity: List<PresBean>)
    }

    interface Model : IBaseModel
}
