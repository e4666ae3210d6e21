/*
 * Fetches a banner list for a given type and hands the result to a registered listener, with a
 * loading dialog shown while the request runs. openApp builds a BaseResponse callback object,
 * sends a GET through HttpManager's Retrofit service with HttpManager.rxUd() applied, and
 * subscribes the callback. Set the listener before calling openApp, or the results are dropped
 * while the dialog still closes.
 */
package com.draneria.base.presenter

import android.content.Context
import com.draneria.base.bean.BannerBean
import com.draneria.base.utils.publicParams
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import io.reactivex.rxjava3.disposables.Disposable

class OpenAppP(context: Context) {
    private var onOpenAppListener: OnOpenAppListener? = null
    /**
     * Built once in init from the constructor context. Every callback uses safe calls, so setting
     * this to null turns the dialog off without breaking the request.
     */
    var loading: LoadingDialog? = null

    init {
        loading = LoadingDialog(context)
    }

    fun setOnOpenAppListener(onOpenAppListener: OnOpenAppListener) {
        this.onOpenAppListener = onOpenAppListener
    }

    fun openApp(type:String) {
        RetrofitUtils.getInstance()
        val bean = object : BaseResponse<BannerBean>(BannerBean::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("加载中...")
            }

            override fun onFinishNetwork() {}

            // A list result goes straight to the list overload of onOpenAppSuc.
            override fun onSuccess(entity: List<BannerBean>) {
                loading?.close()
                if (onOpenAppListener != null) {
                    onOpenAppListener!!.onOpenAppSuc(entity)
                }
            }

            // super.onSuccess runs first so the base handling of the raw body comes before the
            // dialog closes. The String overload of onOpenAppSuc is then called without the body
            // itself.
            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()
                if (onOpenAppListener != null) {
                    onOpenAppListener!!.onOpenAppSuc("")
                }
            }

            override fun onSuccess(entity: BannerBean) {
                loading?.close()
            }

            override fun onFailure(message: String) {
                loading?.close()
                if (onOpenAppListener != null) {
                    onOpenAppListener!!.onOpenAppFailed(message)
                }
            }
        }
        // The query map starts with type, and publicParams() adds to it as receiver. filterValues
        // then returns a new map with null values removed, and that copy is what gets sent.
        HttpManager.getInstance()!!.instanceRetrofit(RequestApi::class.java)!!
            .get("/shopstore/phar/banner/list/", mutableMapOf<String, Any>("type" to type).apply { publicParams() }.filterValues { it != null} )
        .compose(HttpManager.rxUd())
        .subscribe(bean)
    }

    interface OnOpenAppListener {
        fun onOpenAppSuc(result: List<BannerBean>)
        fun onOpenAppSuc(result: String)
        fun onOpenAppFailed(result: String)
    }
}
