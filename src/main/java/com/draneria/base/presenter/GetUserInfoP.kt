/*
 * Fetches the user profile with a GET, stores it in SPUtil.userInfo and hands it to the listener.
 * getUserInfo builds a BaseResponse<UserInfo> whose start callback opens the loading dialog and
 * whose success and failure callbacks close it. It then subscribes that callback to the RequestApi
 * get call composed with HttpManager.rxUd(). The listener must be set before the response arrives
 * for the profile or the failure message to be delivered.
 */
package com.draneria.base.presenter

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.draneria.base.bean.CommonBean
import com.draneria.base.bean.UserInfo
import com.draneria.base.utils.SPUtil
import com.draneria.base.utils.publicParams
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Presenter that fetches the current user's profile and reports it through onGetUserInfoListener.
 */
class GetUserInfoP(context: Context) {
    /**
     * Nullable like the other presenters' dialogs, so setting it to null fetches without any
     * dialog.
     */
    var loading: LoadingDialog? = LoadingDialog(context)
    private var onGetUserInfoListener: OnGetUserInfoListener? = null
    interface OnGetUserInfoListener {
        fun onGetUserInfoSuc(result: UserInfo)
        fun onGetUserInfoFailed(result: String)
    }
    fun setOnGetUserInfoListener(onGetUserInfoListener: GetUserInfoP.OnGetUserInfoListener) {
        this.onGetUserInfoListener = onGetUserInfoListener
    }
    fun getUserInfo(){
        RetrofitUtils.getInstance()
        val response: BaseResponse<UserInfo> = object :
            BaseResponse<UserInfo>(UserInfo::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("加载中...")
            }
            override fun onFinishNetwork() {
            }
            override fun onSuccess(entity: UserInfo) {
                // The profile is saved in SPUtil.userInfo before the dialog closes and the
                // listener runs. Keep this order if the listener reads the saved copy.
                SPUtil.userInfo = entity
                loading?.close()
                onGetUserInfoListener?.onGetUserInfoSuc(entity)
            }
            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()
                val result: CommonBean = JSONObject.parseObject(json,CommonBean::class.java)
            }
            override fun onSuccess(entity: List<UserInfo>) {
                loading?.close()

            }
            override fun onFailure(message: String) {
                loading?.close()
                // Failure closes the dialog and leaves any profile already stored in
                // SPUtil.userInfo as it was.
                onGetUserInfoListener?.onGetUserInfoFailed(message)
            }
        }
        // The request has no fields of its own. The map starts empty, so only what publicParams
        // puts in is sent, and if it adds nothing the GET carries no parameters.
        val params = LinkedHashMap<String, Any>()
        publicParams(params)
        // only non-null values are sent
        val reqParam: MutableMap<String, Any> = LinkedHashMap()
        params.forEach {
            it.value?.apply {
                reqParam[it.key] = this
            }
        }
        // reqParam is passed to RequestApi.get as the parameter map for the info endpoint.
        return HttpManager.getInstance().instanceRetrofit(RequestApi::class.java).get("/user/phar/doctor/info",
            reqParam
        ).compose(
            HttpManager.rxUd()
        ).subscribe(response)
    }
}
