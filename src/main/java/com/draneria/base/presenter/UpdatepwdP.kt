/*
 * Submits a password change as a JSON POST and reports the result to an optional listener, with a
 * loading dialog shown meanwhile. updatePwd builds a BaseResponse subscriber typed to CommonBean.
 * It then collects rpwd, pwd and qcode into a map, applies publicParams and serialises the copy
 * with fastjson. The body is posted with a UTF-8 JSON content type. The dialog opens in
 * onStartNetwork and is closed by each result callback. Success is reported as an empty string,
 * and failure forwards BaseResponse's message.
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

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class UpdatepwdP(context:Context) {
    var loading: LoadingDialog? = null
    /**
     * Null until setOnUpdatePwdListener is called, so results arriving before then are dropped by
     * the safe calls.
     */
    private var onUpdatePwdListener: OnUpdatePwdListener? = null

    init {
        loading = LoadingDialog(context)
    }

    fun setOnUpdatePwdListener(onUpdatePwdListener: OnUpdatePwdListener) {
        this.onUpdatePwdListener = onUpdatePwdListener
    }

    /**
     * The values are not checked here, and empty or mismatched strings are sent as given for the
     * server to judge.
     */
    fun updatePwd(pwd:String,
                  rpwd:String,
                  qcode:String){
        RetrofitUtils.instance
        val responseBody = object : BaseResponse<CommonBean>(CommonBean::class.java) {

            override fun onFailure(message: String) {
                loading?.close()
                onUpdatePwdListener?.onUpdatePwdFailed(message)
            }

            // The CommonBean contents are not forwarded, and the listener always receives an empty
            // string on success.
            override fun onSuccess(entity: CommonBean) {
                loading?.close()
                onUpdatePwdListener?.onUpdatePwdSuc("")
            }


            // Hands the raw JSON to BaseResponse's handling first, then closes the dialog.
            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()
                val bean: CommonBean = JSONObject.parseObject(json,CommonBean::class.java)
            }
            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("加载中...")
            }

            override fun onFinishNetwork() {

            }

            // A list result only closes the dialog and does not notify the listener.
            override fun onSuccess(entity: MutableList<CommonBean>) {
                loading?.close()
            }

        }
        val map = mutableMapOf<String,Any>()
        map["rpwd"] = rpwd
        map["pwd"] = pwd
        // qcode is sent under the key "fcode".
        map["fcode"] = qcode
        map.publicParams()
        val postParam = mutableMapOf<String,Any>()
        // The copy is taken after publicParams runs, so whatever that call adds to map is posted
        // as well.
        map.forEach { (key, value) -> postParam[key] = value }
        HttpManager.instance
            .instanceRetrofit(RequestApi::class.java)
            .post("/system/api/pharmacist/update-pwd", JSONObject.toJSONString(postParam).toRequestBody("application/json; charset=utf-8".toMediaType()))
            .compose(HttpManager.rxUd())
            .subscribe(responseBody)
    }

    interface OnUpdatePwdListener {
        /**
         * 修改密码成功
         *
         */
        fun onUpdatePwdSuc(result: String)

        /**
         * 修改密码失败
         *
         * @param result
         */
        fun onUpdatePwdFailed(result: String)


    }
}
