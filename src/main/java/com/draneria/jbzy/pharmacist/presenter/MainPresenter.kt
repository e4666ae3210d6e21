/*
 * Runs the pharmacist signing requests through loadNetwork with a loading indicator, tied to the
 * given lifecycle owner, and reports the results to the attached view. Real-name authentication
 * gives a signing address, and the sign-info query reports whether signature data exists.
 */
package com.draneria.jbzy.pharmacist.presenter

import androidx.lifecycle.LifecycleOwner

import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.exception.ResponseException
import com.draneria.base.bean.BaseNetEntity
import com.draneria.base.http.loadNetwork
import com.draneria.base.http.onError
import com.draneria.jbzy.pharmacist.contract.MainContract
import com.draneria.jbzy.pharmacist.model.MainModel
import com.draneria.mvp.BaseMVPPresenter

import io.reactivex.rxjava3.disposables.CompositeDisposable

class MainPresenter : BaseMVPPresenter<MainContract.View, MainContract.Model>() {
    private val compositeDisposable = CompositeDisposable()
    override fun createModel() = MainModel()

    /**
     * 药师实名认证，获取签署地址
     */
    fun pharRealNameAuth(owner: LifecycleOwner) {
        loadNetwork(owner, isShowLoading = true, error = {
            it.printStackTrace()
            when (it) {
                is ResponseException -> {
                    val code = it.tag as? String
                    // signError is skipped only when the tag parses to 1001; a null or non-numeric
                    // tag counts as 0. onFailed runs in every error case.
                    if (code?.toIntOrNull() ?: 0 != 1001) {
                        view.signError(it.onError())
                    }
                }

                else -> {}
            }
            view.onFailed(it.onError())
        }) {
            val entity = Post<BaseNetEntity<String?>>("/hospital/fdd/auth/pharRealNameAuth").await()
            view.startSign(entity.data ?: "")
        }
    }

    /**
     * 获取药师签名数据
     */
    fun getSignInfo(owner: LifecycleOwner) {
        loadNetwork(owner, isShowLoading = true) {
            val entity = Get<BaseNetEntity<String?>>("/hospital/phar/autograph/newInfo").await()
            // The flag is true only for non-empty data; null gives false and an empty string.
            view.getSignInfoSuc(!entity.data.isNullOrEmpty(), entity.data ?: "")
        }
    }


    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
