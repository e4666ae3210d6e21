/*
 * BaseMVPPresenter calls detachView on this when its owner reaches ON_DESTROY.
 */
package com.draneria.mvp.base

interface IBaseModel {
    fun detachView()
}
