/*
 * Fetches a page of prescriptions filtered by status and passes the list to the examine view.
 * Requests run inside loadNetwork with the caller's owner. detachView clears the disposable after
 * the base detach.
 */
package com.draneria.jbzy.pharmacist.home.presenter

import androidx.lifecycle.LifecycleOwner

import com.drake.net.Get
import com.draneria.base.bean.NetListEntity
import com.draneria.base.http.loadNetwork
import com.draneria.jbzy.pharmacist.home.bean.PresBean
import com.draneria.jbzy.pharmacist.home.contract.HomeExamineContract
import com.draneria.jbzy.pharmacist.home.model.HomeExamineModel
import com.draneria.mvp.BaseMVPPresenter

import io.reactivex.rxjava3.disposables.CompositeDisposable

class HomeExaminePresenter :
    BaseMVPPresenter<HomeExamineContract.View, HomeExamineContract.Model>() {
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): HomeExamineContract.Model = HomeExamineModel()

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }

    /**
     * 处方列表
     */
    fun getListData(owner: LifecycleOwner, limit: String, page: String, status: String) {
        loadNetwork(owner) {
            // Parameters are sent as query strings exactly as given; for example, limit "10", page
            // "1" and status "0" become limit=10&page=1&status=0.
            val entity = Get<NetListEntity<PresBean>>("/hospital/pharmacist/pres/list") {
                setQuery("limit", limit)
                setQuery("page", page)
                setQuery("status", status)
            }.await()
            // Reached only if await returns; an exception from the request skips this call.
            view.success(entity.list)
        }
    }
}
