/*
 * Loads one prescription's details, submits a pharmacist's review decision and requests a
 * signature for a prescription. Each runs as a GET inside loadNetwork bound to the caller's
 * lifecycle owner and reports its result to the view.
 */
package com.draneria.jbzy.pharmacist.home.presenter

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Get
import com.draneria.base.bean.BaseNetEntity
import com.draneria.base.http.loadNetwork
import com.draneria.jbzy.pharmacist.home.bean.PresPharmacistDetailVO
import com.draneria.jbzy.pharmacist.home.contract.PrescriptionDetailsContract
import com.draneria.jbzy.pharmacist.home.model.PrescriptionDetailsModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PrescriptionDetailsPresenter :
    BaseMVPPresenter<PrescriptionDetailsContract.View, PrescriptionDetailsContract.Model>() {

    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): PrescriptionDetailsContract.Model {
        return PrescriptionDetailsModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // clear() disposes every subscription held in the container but leaves it usable, so the
        // presenter can be attached again later.
        compositeDisposable.clear()
    }


    /**
     * 查询处方详情
     */
    fun getPresDetails(owner: LifecycleOwner, id: String) {
        loadNetwork(owner) {
            // The id is part of the path; await suspends until the body is parsed into the detail
            // object.
            val vo = Get<PresPharmacistDetailVO>("/hospital/pharmacist/pres/info/$id").await()
            view.success(vo)
        }
    }

    /**
     * 审核处方
     */
    fun presCheck(owner: LifecycleOwner, id: String, reason: String, status: String) {
        loadNetwork(owner) {
            // The Int payload is ignored; the view hears of success only once await returns.
            Get<BaseNetEntity<Int?>>("/hospital/pharmacist/pres/check") {
                setQuery("id", id)
                setQuery("reason", reason)
                setQuery("status", status)
            }.await()
            view.presCheckSuccess()
        }
    }

    /**
     * 请求签章
     */
    fun sign(owner: LifecycleOwner, prId: String) {
        loadNetwork(owner) {
            val entity = Get<BaseNetEntity<String>>("/hospital/fdd/auth/extSign/$prId").await()

            // Only the entity's string data reaches the view, not the wrapper.
            view.signSuccess(entity.data)

        }
    }
}
