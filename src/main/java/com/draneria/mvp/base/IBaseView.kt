/*
 * Hooks a presenter calls around a request: start, end and failure.
 */
package com.draneria.mvp.base

interface IBaseView {
    fun beforeNetwork(text: String = "加载中", isShowDialog: Boolean = true)

    fun afterNetwork()

    fun onFailed(errorMsg: String?)
}
