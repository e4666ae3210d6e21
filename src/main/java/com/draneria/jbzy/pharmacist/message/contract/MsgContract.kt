/*
 * Declares a view that accepts a MsgCountBean result, and a model that adds nothing to IBaseModel.
 */
package com.draneria.jbzy.pharmacist.message.contract

import com.draneria.base.bean.MsgCountBean
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface MsgContract {
    interface View : IBaseView{
        fun onGetMsgCountSuc(result: MsgCountBean)
    }

    interface Model : IBaseModel
}
