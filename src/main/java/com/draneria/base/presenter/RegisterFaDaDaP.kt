/*
 * Posts a registration request that carries only the common parameters, and passes the reply's
 * requestId or a failure message to a listener, with a loading dialog shown from network start
 * until a result arrives. registerFaDaDa builds the BaseResponse callback, sends the POST through
 * HttpManager's Retrofit service with rxUd() applied, and subscribes the callback. The typed
 * success overloads only close the dialog; the raw-JSON path and onFailure are what reach the
 * listener.
 */
package com.draneria.base.presenter

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.draneria.base.bean.CommonBean
import com.draneria.base.utils.publicParams
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import io.reactivex.rxjava3.disposables.Disposable

class RegisterFaDaDaP(context: Context) {
    /**
     * This field is public, so it can be assigned directly as well as through the setter. While it
     * is null, results are dropped after the dialog closes.
     */
    var onregisterFaDaDaListener: OnregisterFaDaDaListener? = null
    var loading: LoadingDialog? = null

    init {
        loading = LoadingDialog(context)
    }

    fun setOnRegisterFaDaDaListener(onregisterFaDaDaListener: OnregisterFaDaDaListener) {
        this.onregisterFaDaDaListener = onregisterFaDaDaListener
    }

    fun registerFaDaDa() {
        RetrofitUtils.getInstance()
        val bean = object : BaseResponse<CommonBean>(CommonBean::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("加载中...")
            }

            override fun onFinishNetwork() {}

            override fun onSuccess(entity: List<CommonBean>) {
                loading?.close()
            }

            // The body is parsed with fastjson and its requestId is reported without looking at
            // code, so any reply that reaches this path is passed on as success.
            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()
                var commonBean = JSONObject.parseObject(json, CommonBean::class.java)
                if (onregisterFaDaDaListener != null) {
                    onregisterFaDaDaListener!!.onregisterFaDaDaSuc(commonBean.requestId)
                }
            }

            override fun onSuccess(entity: CommonBean) {
                loading?.close()
            }

            // The message handed to this override goes unchanged to onregisterFaDaDaFailed.
            override fun onFailure(message: String) {
                loading?.close()
                if (onregisterFaDaDaListener != null) {
                    onregisterFaDaDaListener!!.onregisterFaDaDaFailed(message)
                }
            }
        }
        HttpManager.getInstance()!!.instanceRetrofit(RequestApi::class.java)!!
            .post("/hospital/fdd/auth/register", mutableMapOf<String, Any>().apply { publicParams() }.filterValues { it != null} )
            .compose(HttpManager.rxUd())
            .subscribe(bean)
    }

    interface OnregisterFaDaDaListener {
        fun onregisterFaDaDaSuc(result: String)
        fun onregisterFaDaDaFailed(result: String)
    }
}
