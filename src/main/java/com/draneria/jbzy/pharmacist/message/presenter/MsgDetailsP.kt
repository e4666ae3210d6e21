/*
 * Fetches one message by id over HTTP and reports either the parsed MsgBean or an error text to
 * the registered listener, with a loading dialog shown while the call runs. The constructor builds
 * the dialog from the given context. setOnGetMsgDetailsListener must be called before msgDetails
 * for any result to arrive. Each msgDetails call subscribes a fresh anonymous response handler.
 */
package com.draneria.jbzy.pharmacist.message.presenter

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.draneria.base.bean.CommonBean
import com.draneria.jbzy.pharmacist.message.bean.MsgBean
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Callback-style loader for one message's details, separate from the MVP base; results reach only
 * the listener set through setOnGetMsgDetailsListener.
 */
class MsgDetailsP constructor(context: Context) {

    /**
     * Created in init from the constructor's context; every onSuccess variant and onFailure close
     * it.
     */
    var loading: LoadingDialog? = null


    /**
     * Null until it is set; the callbacks use safe calls, so a result that arrives before
     * registration is dropped.
     */
    private var onGetMsgDetailsListener: OnGetMsgDetailsListener? = null

    init {
        loading = LoadingDialog(context)
    }

    fun setOnGetMsgDetailsListener(onGetMsgDetailsListener: OnGetMsgDetailsListener) {
        this.onGetMsgDetailsListener = onGetMsgDetailsListener
    }

    interface OnGetMsgDetailsListener {
        fun onGetMsgDetailsSuc(result: MsgBean)
        fun onGetMsgDetailsFailed(result: String)

    }

    /**
     * The id goes into the path, so id "42" gives /user/phar/message/info/42, and no query values
     * are added.
     */
    fun msgDetails(id: String) {
        RetrofitUtils.getInstance()
        val url = "/user/phar/message/info/${id}"
        val response = object : BaseResponse<MsgBean>(MsgBean::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("加载中...")
            }

            override fun onFinishNetwork() {

            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()
                val commonBean: CommonBean = JSONObject.parseObject(json, CommonBean::class.java)
            }

            // The dialog closes before the entity is handed on, so the listener sees it already
            // dismissed.
            override fun onSuccess(entity: MsgBean) {
                loading?.close()
                onGetMsgDetailsListener?.onGetMsgDetailsSuc(entity)
            }

            override fun onSuccess(entity: List<MsgBean>) {
                loading?.close()

            }

            override fun onFailure(message: String) {
                loading?.close()
                onGetMsgDetailsListener?.onGetMsgDetailsFailed(message)

            }

        }
        val map = LinkedHashMap<String, Any?>()
        // only non-null values are sent as query parameters
        val params = LinkedHashMap<String, Any>()
        map.forEach { (key, value) ->
            if (value != null) {
                params[key] = value
            }
        }
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .get(url, params)
            .compose(HttpManager.rxUd())
            .subscribe(response)
    }

}
