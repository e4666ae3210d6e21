/*
 * Fetches one page of pharmacist prescription records from the server and passes the list to the
 * view, using HomeReturnModel as its model.
 */
package com.draneria.jbzy.pharmacist.home.presenter

import androidx.lifecycle.LifecycleOwner

import com.drake.net.Get
import com.draneria.base.bean.NetListEntity
import com.draneria.base.http.loadNetwork
import com.draneria.jbzy.pharmacist.home.bean.PresBean
import com.draneria.jbzy.pharmacist.home.contract.HomeReturnContract
import com.draneria.jbzy.pharmacist.home.model.HomeReturnModel
import com.draneria.mvp.BaseMVPPresenter

import io.reactivex.rxjava3.disposables.CompositeDisposable

class HomeReturnPresenter : BaseMVPPresenter<HomeReturnContract.View, HomeReturnContract.Model>() {
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun createModel(): HomeReturnContract.Model {
        return HomeReturnModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }

    /**
     * All three arguments go out unchanged as string query parameters, so callers format them;
     * limit "10" and page "2" send limit=10 and page=2.
     */
    fun getListData(owner: LifecycleOwner, limit: String,page:String,status:String){
        loadNetwork(owner) {
            val response = Get<NetListEntity<PresBean>>("/hospital/pharmacist/pres/list") {
                setQuery("limit", limit)
                setQuery("page", page)
                setQuery("status", status)
            }.await()
            // The view receives only the response's list field; other fields of the NetListEntity
            // are not passed on.
            view.success(response.list)
        }
    }

}
