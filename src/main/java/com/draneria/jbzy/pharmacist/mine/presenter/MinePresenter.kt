/*
 * Loads the pharmacist's pending prescription count, signature status and profile for the mine
 * screen. Each method sends one GET through loadNetwork, scoped to the caller's LifecycleOwner,
 * and passes the parsed result to the view.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Get
import com.draneria.base.bean.BaseNetEntity
import com.draneria.base.bean.OrgDoctorInfoVO
import com.draneria.base.http.loadNetwork
import com.draneria.jbzy.pharmacist.mine.bean.PresCountBean
import com.draneria.jbzy.pharmacist.mine.contract.MineContract
import com.draneria.jbzy.pharmacist.mine.model.MineModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MinePresenter() : BaseMVPPresenter<MineContract.View, MineContract.Model>() {
    override fun createModel(): MineContract.Model {
        return MineModel()
    }


    private val compositeDisposable = CompositeDisposable()

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // Runs after the base detach; clear() disposes the held disposables but leaves the
        // container usable if a view attaches again.
        compositeDisposable.clear()
    }



    /**
     * 获取药师待处事数量
     */
    fun getPresCount(owner: LifecycleOwner) {
        loadNetwork(owner) {
            // If await() throws, execution leaves this block, so view.success is not reached.
            val bean = Get<PresCountBean>("/hospital/pharmacist/pres/count").await()
            view.success(bean)
        }
    }

    /**
     * 获取签名信息
     */
    fun getSignatureData(owner: LifecycleOwner) {
        loadNetwork(owner) {
            // Both null and empty data report unsigned.
            val entity = Get<BaseNetEntity<String?>>("/hospital/phar/autograph/newInfo").await()
            // 有签名数据即视为已签名
            view.onSignatureChecked(!entity.data.isNullOrEmpty())
        }
    }

    /**
     * 获取药师信息
     */
    fun getPharmacistData(owner: LifecycleOwner) {
        loadNetwork(owner) {
            val vo = Get<OrgDoctorInfoVO>("/user/phar/doctor/info").await()
            // The view.success overload is chosen by the OrgDoctorInfoVO argument type.
            view.success(vo)
        }
    }
}
