/*
 * Declares the callbacks a prescription details view gets: the loaded detail data, a completed
 * check and a signing result string.
 */
package com.draneria.jbzy.pharmacist.home.contract

import com.draneria.jbzy.pharmacist.home.bean.PresPharmacistDetailVO
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface PrescriptionDetailsContract {

    interface View : IBaseView {

        fun success(entity: PresPharmacistDetailVO)

        /**
         * Carries no data.
         */
        fun presCheckSuccess()

        fun signSuccess(result: String)
    }

    interface Model : IBaseModel
}
