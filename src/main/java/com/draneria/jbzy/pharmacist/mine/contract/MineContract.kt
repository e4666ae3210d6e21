/*
 * Pairs an empty Model with a View fed doctor info, prescription counts and a signature-present
 * flag.
 */
package com.draneria.jbzy.pharmacist.mine.contract

import com.draneria.base.bean.OrgDoctorInfoVO
import com.draneria.jbzy.pharmacist.mine.bean.PresCountBean
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface MineContract {
    interface Model : IBaseModel
    interface View : IBaseView {
        /**
         * The two success overloads are told apart only by parameter type, so the argument's
         * static type picks which one runs.
         */
        fun success(entity: OrgDoctorInfoVO)
        fun success(entity: PresCountBean)
        fun onSignatureChecked(hasSignature: Boolean)
    }
}
