/*
 * Loads and saves the pharmacist's bank card for its view. The fetch hands the parsed
 * CardInfoEntity straight to view.success. The save posts the card as a JSON map and signals
 * view.changeSuccess only after that post returns. Both requests run inside loadNetwork, bound to
 * the caller's LifecycleOwner. createModel supplies a MyBankCardModel, which these two methods do
 * not call.
 */
package com.draneria.jbzy.pharmacist.mine.presenter

import androidx.lifecycle.LifecycleOwner

import com.drake.net.Get
import com.drake.net.Post
import com.draneria.base.bean.BaseNetEntity
import com.draneria.base.http.loadNetwork
import com.draneria.jbzy.pharmacist.mine.bean.CardInfoEntity
import com.draneria.jbzy.pharmacist.mine.contract.MyBankCardContract
import com.draneria.jbzy.pharmacist.mine.model.MyBankCardModel
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.utils.dataToMap

import io.reactivex.rxjava3.disposables.CompositeDisposable

class MyBankCardPresenter :
    BaseMVPPresenter<MyBankCardContract.View, MyBankCardContract.Model>() {


    private val compositeDisposable: CompositeDisposable = CompositeDisposable()


    override fun createModel(): MyBankCardContract.Model {
        return MyBankCardModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }

    /**
     * 获取银行卡信息
     */
    fun getMyBankCardData(owner: LifecycleOwner) {
        loadNetwork(owner) {
            view.success(Get<CardInfoEntity>("/user/pharmacist/bank/card/info").await())
        }
    }

    /**
     * 更换银行卡信息
     */
    fun putChangeBankCardData(owner: LifecycleOwner, cardInfo: CardInfoEntity) {
        loadNetwork(owner) {
            Post<BaseNetEntity<String?>>("/user/pharmacist/bank/card/addOrUpdate") {
                json(dataToMap(cardInfo))
            }.await()
            // The response body is not checked, so reaching changeSuccess depends only on await
            // returning without throwing.
            view.changeSuccess()
        }
    }

}
