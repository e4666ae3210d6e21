/*
 * Runs a password reset in two requests. forgetPwdOne posts a phone number and a verification
 * code, and forgetPwdTwo posts the code with the new password and its repeat. Each method builds a
 * BaseResponse callback, passes its form map through publicParams, and subscribes the callback to
 * a RequestApi formPost composed with HttpManager.rxUd(). Both methods share one loading dialog
 * and one listener, whose three methods report the first step's result, the final success and any
 * failure. Nothing in the class ties the second request to the first, so the caller decides the
 * order.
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
import com.draneria.utils.show
import io.reactivex.rxjava3.disposables.Disposable

class ForgetPwdP (context: Context){
    var loading: LoadingDialog? = LoadingDialog(context)
    private var forgetPwdListener: ForgetPwdListener? = null
    interface ForgetPwdListener {
        fun forgetPwdOne(result: String)
        fun forgetPwdSuc(result: String)
        fun forgetPwdFailed(result: String)
    }
    fun setForgetPwdListener(forgetPwdListener: ForgetPwdListener) {
        this.forgetPwdListener = forgetPwdListener
    }
    fun forgetPwdOne(
        phone: String,
        code: String
    ){
        RetrofitUtils.getInstance()
        val response: BaseResponse<CommonBean> = object :
            BaseResponse<CommonBean>(CommonBean::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("提交中...")
            }
            override fun onFinishNetwork() {
            }
            override fun onSuccess(entity: CommonBean) {
                loading?.close()
            }
            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()
                val result: CommonBean = JSONObject.parseObject(json,CommonBean::class.java)
                // The first step judges success by the code in the parsed body, not by the entity
                // callback. With code 200 the listener gets data, or an empty string when data is
                // null. Any other code passes the server message to show and does not call the
                // listener.
                if (result.code == 200) {
                    forgetPwdListener?.forgetPwdOne(result.data ?: "")
                } else {
                    show(result.message)
                }
            }
            override fun onSuccess(entity: List<CommonBean>) {
                loading?.close()
            }
            override fun onFailure(message: String) {
                loading?.close()
                // Failures reported here reach the listener's failed callback, while a body with a
                // non-200 code only shows its message.
                forgetPwdListener?.forgetPwdFailed(message)
            }
        }
        val params = LinkedHashMap<String, Any>()
        // Both values always go into the map, even when empty, unlike the empty-string checks in
        // EdtUserInfoP.
        params["phone"] = phone
        params["code"] = code
        publicParams(params)
        // only non-null values are sent
        val reqParam: MutableMap<String, Any> = LinkedHashMap()
        params.forEach {
            it.value?.apply {
                reqParam[it.key] = this
            }
        }
        return HttpManager.getInstance().instanceRetrofit(RequestApi::class.java).formPost("/system/api/pharmacist/reset-wj-pwd-code",
            reqParam
        ).compose(
            HttpManager.rxUd()
        ).subscribe(response)
    }
    fun forgetPwdTwo(  code: String,
                       pwd: String,
                       rpwd: String){
        RetrofitUtils.getInstance()
        val response: BaseResponse<CommonBean> = object :
            BaseResponse<CommonBean>(CommonBean::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
            }
            override fun onFinishNetwork() {
            }
            override fun onSuccess(entity: CommonBean) {
                loading?.close()
                // The final success of the reset is reported only from the entity callback, with
                // an empty string.
                forgetPwdListener?.forgetPwdSuc("")
            }
            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()
                val result: CommonBean = JSONObject.parseObject(json,CommonBean::class.java)
            }
            override fun onSuccess(entity: List<CommonBean>) {
                loading?.close()
            }
            override fun onFailure(message: String) {
                forgetPwdListener?.forgetPwdFailed(message)
            }
        }
        val params = LinkedHashMap<String, Any>()
        // code, pwd and rpwd are sent as given, and this class does not compare pwd with rpwd.
        params["code"] = code
        params["pwd"] = pwd
        params["rpwd"] = rpwd
        publicParams(params)
        // only non-null values are sent
        val reqParam: MutableMap<String, Any> = LinkedHashMap()
        params.forEach {
            it.value?.apply {
                reqParam[it.key] = this
            }
        }
        // Sent as a form post to the reset endpoint, after the same filtered copy used in
        // forgetPwdOne.
        return HttpManager.getInstance().instanceRetrofit(RequestApi::class.java).formPost("/system/api/pharmacist/reset-pwd",
            reqParam
        ).compose(
            HttpManager.rxUd()
        ).subscribe(response)
    }
}
