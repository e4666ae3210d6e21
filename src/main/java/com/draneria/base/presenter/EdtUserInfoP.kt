/*
 * Sends a change of the user's name and avatar as a JSON POST and reports the outcome through one
 * listener. edtUserInfo first builds a BaseResponse callback. That callback opens the shared
 * loading dialog when the request starts and closes it on each success or failure path. The method
 * then puts the fields in a map, passes the map through publicParams, and subscribes the callback
 * to the RequestApi post call composed with HttpManager.rxUd(). The listener should be set before
 * the response arrives, because a null listener drops both outcomes.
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

class EdtUserInfoP(context: Context) {
    /**
     * Public and nullable, and every use goes through a safe call, so a caller can set it to null
     * to send the request with no dialog.
     */
    var loading: LoadingDialog? = LoadingDialog(context)
    private var onEdtUserInfoListener: EdtUserInfoP.OnEdtUserInfoListener? = null
    interface OnEdtUserInfoListener {
        fun onEdtUserInfoSuc(result: String)
        fun onEdtUserInfoFailed(result: String)
    }
    fun setOnEdtUserInfoListener(onEdtUserInfoListener: EdtUserInfoP.OnEdtUserInfoListener) {
        this.onEdtUserInfoListener = onEdtUserInfoListener
    }
    fun edtUserInfo(
                    name: String,
                    avatar: String
    ){
        RetrofitUtils.getInstance()
        val response: BaseResponse<CommonBean> = object :
            BaseResponse<CommonBean>(CommonBean::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("加载中...")
            }
            override fun onFinishNetwork() {
            }
            override fun onSuccess(entity: CommonBean) {
                loading?.close()
                // Success is reported with an empty string, not with data from the entity.
                onEdtUserInfoListener?.onEdtUserInfoSuc("")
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
                loading?.close()
                onEdtUserInfoListener?.onEdtUserInfoFailed(message)
            }
        }
        // An empty name or avatar is left out of the body instead of being sent blank. For
        // example, name "" with avatar "a.png" sends only avatar and whatever publicParams adds.
        val params = LinkedHashMap<String, Any>()
        if (!name.equals("")) {
            params["name"] = name
        }
        if (!avatar.equals("")) {
            params["avatar"] = avatar
        }
        publicParams(params)
        // only non-null values are sent
        val reqMap: MutableMap<String, Any> = LinkedHashMap()
        params.forEach {
            it.value?.apply {
                reqMap[it.key] = this
            }
        }
        // The filtered copy is serialised by fastjson into a UTF-8 JSON body, and the listener
        // hears back only through the response object subscribed here.
        return HttpManager.getInstance().instanceRetrofit(RequestApi::class.java).post("/user/phar/doctor/edit",JSONObject.toJSONString(reqMap).toRequestBody("application/json; charset=utf-8".toMediaType())).compose(
            HttpManager.rxUd()
        ).subscribe(response)
    }
}
