/*
 * Sends a code and a phone number to the reset-pwd-code endpoint and reports the outcome to a
 * listener, with a loading dialog shown while the request runs. ResetPwdCode builds a BaseResponse
 * callback, sends the request through HttpManager's Retrofit service with rxUd() applied, and
 * subscribes the callback. The listener's failure method can be reached two ways: through a parsed
 * reply whose code is not 200, or through the onFailure callback.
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

class ResetPwdCodeP(context: Context) {
    private var onResetPwdCodeListener: OnResetPwdCodeListener? = null
    var loading: LoadingDialog? = null

    init {
        loading = LoadingDialog(context)
    }

    fun setOnResetPwdCodeListener(onResetPwdCodeListener: OnResetPwdCodeListener) {
        this.onResetPwdCodeListener = onResetPwdCodeListener
    }

    /**
     * Both arguments go into the map as "code" and "phone" before publicParams() adds its own
     * entries to it as receiver.
     */
    fun ResetPwdCode(code:String,phone:String) {
        RetrofitUtils.getInstance()
        val bean = object : BaseResponse<CommonBean>(CommonBean::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("加载中...")
            }

            override fun onFinishNetwork() {}

            override fun onSuccess(entity: List<CommonBean>) {
                loading?.close()
            }

            // The body is parsed with fastjson and branched on code. A code of 200 sends data as
            // text to onResetPwdCodeSuc. Any other code, such as 400, sends the server message to
            // onResetPwdCodeFailed, so on this path the listener gets exactly one of the two per
            // reply.
            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()
                var commonBean = JSONObject.parseObject(json, CommonBean::class.java)
                if (commonBean.code == 200) {
                    if (onResetPwdCodeListener != null) {
                        onResetPwdCodeListener!!.onResetPwdCodeSuc(commonBean.data.toString())
                    }
                }else{
                    if (onResetPwdCodeListener != null) {
                        onResetPwdCodeListener!!.onResetPwdCodeFailed(commonBean.message)
                    }
                }
            }

            // Success is reported once, with the qcode, from onSuccess(json) above.
            override fun onSuccess(entity: CommonBean) {
                loading?.close()
            }

            // The message handed to this override also ends in onResetPwdCodeFailed, so
            // server-reported and callback failures both reach the listener through the same
            // method.
            override fun onFailure(message: String) {
                loading?.close()
                if (onResetPwdCodeListener != null) {
                    onResetPwdCodeListener!!.onResetPwdCodeFailed(message)
                }
            }
        }
        // Unlike the other requests, this one goes through formPost. The map sent is the copy from
        // filterValues, with null values removed.
        HttpManager.getInstance()!!.instanceRetrofit(RequestApi::class.java)!!
            .formPost(
                "/system/api/pharmacist/reset-pwd-code",
                mutableMapOf<String, Any>("code" to code, "phone" to phone).apply { publicParams() }.filterValues { it != null})
            .compose(HttpManager.rxUd())
            .subscribe(bean)
    }

    interface OnResetPwdCodeListener {
        fun onResetPwdCodeSuc(result: String)
        fun onResetPwdCodeFailed(result: String)
    }
}
