/*
 * Fetches a SystemAgreeInfo record of a given type and hands it to an optional listener, with a
 * loading dialog shown meanwhile. SystemAgreeInfo builds a BaseResponse subscriber typed to
 * SystemAgreeInfo. It then fills a map with the type plus publicParams and GETs
 * "/cms/phar/news/info". The dialog opens in onStartNetwork and is closed in the success and
 * failure callbacks. Only onSuccess(entity) and onFailure reach the listener, which must be set
 * before the call to receive results.
 */
package com.draneria.base.presenter

import android.content.Context

import com.draneria.base.bean.SystemAgreeInfo
import com.draneria.base.utils.publicParams
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils

import io.reactivex.rxjava3.disposables.Disposable

class SystemAgreeInfoP(context:Context) {
    /**
     * Created in init from the constructor's Context and shown with "加载中..." at network start.
     */
    var loading: LoadingDialog? = null
    /**
     * Stays null until setOnSystemAgreeInfoListener is called, and the safe calls drop results
     * while it is null.
     */
    private var onSystemAgreeInfoListener: OnSystemAgreeInfoListener? = null

    init {
        loading = LoadingDialog(context)
    }

    fun setOnSystemAgreeInfoListener(onSystemAgreeInfoListener: OnSystemAgreeInfoListener) {
        this.onSystemAgreeInfoListener = onSystemAgreeInfoListener
    }

    fun SystemAgreeInfo(type: String){
        RetrofitUtils.instance
        val responseBody = object : BaseResponse<SystemAgreeInfo>(SystemAgreeInfo::class.java) {

            override fun onFailure(message: String) {
                loading?.close()
                onSystemAgreeInfoListener?.onSystemAgreeInfoFailed(message)
            }

            override fun onSuccess(entity: SystemAgreeInfo) {
                loading?.close()
                onSystemAgreeInfoListener?.onSystemAgreeInfoSuc(entity)
            }


            // Passes the raw JSON to BaseResponse's own handling first, then closes the dialog.
            override fun onSuccess(json: String) {
                    super.onSuccess(json)
                loading?.close()
            }
            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("加载中...")
            }

            override fun onFinishNetwork() {

            }

            // A list result only closes the dialog, so the listener is not told.
            override fun onSuccess(entity: MutableList<SystemAgreeInfo>) {
                loading?.close()
            }

        }
        val map = mutableMapOf<String,Any>()
        map["type"] = type
        map.publicParams()
        val params = mutableMapOf<String,Any>()
        // params is a copy of map taken after publicParams runs, so whatever that call puts into
        // map is sent with the type.
        map.forEach { (key, value) -> params[key] = value }
        HttpManager.instance
            .instanceRetrofit(RequestApi::class.java)
            .get("/cms/phar/news/info", params)
            .compose(HttpManager.rxUd())
            .subscribe(responseBody)
    }

    interface OnSystemAgreeInfoListener {
        /**
         * 获取信息成功
         *
         */
        fun onSystemAgreeInfoSuc(result: SystemAgreeInfo)

        /**
         * 获取信息失败
         *
         * @param result
         */
        fun onSystemAgreeInfoFailed(result: String)


    }
}
