/*
 * Pairs an empty Model with a View fed doctor info, version data and an edit confirmation.
 */
package com.draneria.jbzy.pharmacist.mine.contract

import com.draneria.base.bean.OrgDoctorInfoVO
import com.draneria.base.bean.VersionBean
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

/**
 * 设置
 */
interface SetContract {
    interface Model : IBaseModel

    interface View : IBaseView {
        /**
         * 获取成功
         */
        fun success(entity: OrgDoctorInfoVO)
        /**
         * VersionBean is nullable, so implementations must handle a null value.
         */
        fun success(entity: VersionBean?)
        fun onEdtUserInfoSuc()
    }
}
