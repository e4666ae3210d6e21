/*
 * Declares empty View and Model interfaces that only extend the base MVP types.
 */
package com.draneria.jbzy.pharmacist.login.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface EditPasswordContract {
    interface View: IBaseView{

    }

    interface Model :IBaseModel{}
}
