/*
 * Declares the home screen's view and model pair; the view receives the fetched message count.
 */
package com.draneria.jbzy.pharmacist.home.contract

import com.draneria.base.bean.MsgCountBean
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface HomeContract {

    interface View : IBaseView {
        /**
         * 获取消息数量成功
         */
        fun onGetMsgCountSuc(result: MsgCountBean)
    }

    /**
     * Adds no members beyond IBaseModel.
     */
    interface Model : IBaseModel
}
