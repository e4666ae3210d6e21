package com.draneria.mvp

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

/**
 * The presenter of a screen that has no logic of its own.
 */
class NullObjectPresenter : BaseMVPPresenter<IBaseView, IBaseModel>() {
    override fun createModel(): IBaseModel? = null
}
