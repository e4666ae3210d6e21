/*
 * Loads one page of prescription records from the pharmacist list endpoint and passes them to the
 * view. The view calls getListData with its lifecycle owner, loadNetwork runs the request in that
 * owner's scope, and view.success gets the parsed list only after await returns.
 */
package com.draneria.jbzy.pharmacist.home.presenter

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Get
import com.draneria.base.bean.NetListEntity
import com.draneria.base.http.loadNetwork
import com.draneria.jbzy.pharmacist.home.bean.PresBean
import com.draneria.jbzy.pharmacist.home.contract.HomePassedContract
import com.draneria.jbzy.pharmacist.home.model.HomePassedModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class HomePassedPresenter : BaseMVPPresenter<HomePassedContract.View, HomePassedContract.Model>() {

    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): HomePassedContract.Model {
        return HomePassedModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
    fun getListData(owner :LifecycleOwner,limit : String, page : String, status : String) {
        loadNetwork(owner) {
            val entity=Get<NetListEntity<PresBean>>("/hospital/pharmacist/pres/list") {
                // All three values are sent unchanged as query strings, so callers must format
                // paging and status values themselves.
                setQuery("limit", limit)
                setQuery("page", page)
                setQuery("status", status)
            }.await()
            // Only the list inside the NetListEntity wrapper reaches the view.
            view.success(entity.list)
        }
    }
}
