/*
 * attachView gives the presenter its view and context before use.
 */
package com.draneria.mvp.base

import android.content.Context

interface IBasePresenter {
    fun attachView(view: IBaseView, context: Context)
}
