/*
 * Posts a real-name auth request that carries only the common parameters, and reports the parsed
 * reply to a listener, with a loading dialog open from network start until a result callback.
 * pharRealNameAuth creates a BaseResponse callback, sends the POST through HttpManager's Retrofit
 * service with rxUd() applied, and subscribes the callback. Only the raw-JSON success path reaches
 * the listener; the typed success overloads and onFailure just close the dialog.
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

class PharRealNameAuthP(context: Context) {
    private var onPharRealNameAuthListener: OnPharRealNameAuthListener? = null
    var loading: LoadingDialog? = null

    init {
        loading = LoadingDialog(context)
    }

    fun setOnPharRealNameAuthListener(onPharRealNameAuthListener: OnPharRealNameAuthListener) {
        this.onPharRealNameAuthListener = onPharRealNameAuthListener
    }

    fun pharRealNameAuth() {
        RetrofitUtils.getInstance()
        val bean = object : BaseResponse<CommonBean>(CommonBean::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("加载中...")
            }

            // onFinishNetwork does nothing, so each success and failure override must close the
            // dialog itself.
            override fun onFinishNetwork() {}

            override fun onSuccess(entity: List<CommonBean>) {
                loading?.close()
            }

            // The body is parsed again with fastjson into CommonBean and branched on its code.
            // Codes 200 and 1001 both go to onPharRealNameAuthSuc with data as text and the code
            // itself, so the listener can tell the two apart. Any other code, for example 500,
            // goes to onPharRealNameAuthFailed with the server message.
            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()
                var commonBean = JSONObject.parseObject(json, CommonBean::class.java)
                if (commonBean.code == 200) {
                    if (onPharRealNameAuthListener != null) {
                        onPharRealNameAuthListener!!.onPharRealNameAuthSuc(commonBean.data.toString(),commonBean.code)
                    }
                }else if (commonBean.code == 1001){
                    if (onPharRealNameAuthListener != null) {
                        onPharRealNameAuthListener!!.onPharRealNameAuthSuc(commonBean.data.toString(),commonBean.code)
                    }
                } else {
                    if (onPharRealNameAuthListener != null) {
                        onPharRealNameAuthListener!!.onPharRealNameAuthFailed(commonBean.message)
                    }
                }
            }

            override fun onSuccess(entity: CommonBean) {
                loading?.close()
            }

            override fun onFailure(message: String) {
                loading?.close()
            }
        }
        // The body map holds only what publicParams() adds to it as receiver, with any null values
        // removed by filterValues.
        HttpManager.getInstance()!!.instanceRetrofit(RequestApi::class.java)!!
            .post(
                "/hospital/fdd/auth/pharRealNameAuth",
                mutableMapOf<String, Any>().apply { publicParams() }.filterValues { it != null }
            )
            .compose(HttpManager.rxUd())
            .subscribe(bean)
    }

    interface OnPharRealNameAuthListener {
        fun onPharRealNameAuthSuc(result: String,code:Int)
        fun onPharRealNameAuthFailed(result: String)
    }
}
