/*
 * Requests a paged message list and forwards either the parsed MsgListBean or an error text to one
 * registered listener, with a loading dialog shown from the start of the call until a success or
 * failure callback. msgList builds its query from limit, page and type, plus whatever publicParams
 * puts into the map, then drops null values and subscribes an anonymous BaseResponse. msgDetails
 * targets the per-id endpoint, but its handler reports to neither the dialog nor any listener.
 */
package com.draneria.jbzy.pharmacist.message.presenter

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.draneria.base.bean.CommonBean
import com.draneria.base.utils.publicParams
import com.draneria.jbzy.pharmacist.message.bean.MsgBean
import com.draneria.jbzy.pharmacist.message.bean.MsgListBean
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Callback-style loader for the message list and single-message details; list results reach only
 * the listener set through setOnGetMsgListListener.
 */
class MsgListP constructor(context: Context) {

    /**
     * Built once in init from the constructor's context and shared by every msgList call.
     */
    var loading: LoadingDialog? = null


    /**
     * Stays null until setOnGetMsgListListener runs; the safe calls mean that earlier results are
     * discarded.
     */
    private var onGetMsgListListener: OnGetMsgListListener? = null

    init {
        loading = LoadingDialog(context)
    }

    fun setOnGetMsgListListener(onGetMsgListListener: OnGetMsgListListener) {
        this.onGetMsgListListener = onGetMsgListListener
    }

    interface OnGetMsgListListener {
        fun onGetMsgListSuc(result: MsgListBean)
        fun onGetMsgListFailed(result: String)

    }

    /**
     * All three arguments are strings sent unchanged, so msgList("20", "1", "2") yields limit=20,
     * page=1 and type=2 before publicParams runs.
     */
    fun msgList(limit: String, page: String, type: String) {
        RetrofitUtils.getInstance()
        val response = object : BaseResponse<MsgListBean>(MsgListBean::class.java) {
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

            override fun onSuccess(entity: MsgListBean) {
                loading?.close()
                onGetMsgListListener?.onGetMsgListSuc(entity)
            }

            override fun onSuccess(entity: List<MsgListBean>) {
                loading?.close()

            }

            override fun onFailure(message: String) {
                loading?.close()
                onGetMsgListListener?.onGetMsgListFailed(message)

            }

        }
        val map = LinkedHashMap<String, Any?>()
        map["limit"] = limit
        map["page"] = page
        map["type"] = type
        // Runs after the paging values are set, so it works on the filled map, and anything it
        // adds passes through the null filter below.
        map.publicParams()
        // only non-null values are sent as query parameters
        val params = LinkedHashMap<String, Any>()
        map.forEach { (key, value) ->
            if (value != null) {
                params[key] = value
            }
        }
        // The stream passes through HttpManager.rxUd() before the response handler subscribes and
        // receives the start, success and failure callbacks.
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .get("/user/phar/message/list", params)
            .compose(HttpManager.rxUd())
            .subscribe(response)
    }

    /**
     * Builds the same per-id URL as MsgDetailsP with an empty query map; its callbacks have empty
     * bodies apart from the base onSuccess(json).
     */
    fun msgDetails(id: String) {
        RetrofitUtils.getInstance()
        val url = "/user/phar/message/info/${id}"
        val response = object : BaseResponse<MsgBean>(MsgBean::class.java) {
            override fun onStartNetwork(disposable: Disposable) {

            }

            override fun onFinishNetwork() {

            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)

            }

            override fun onSuccess(entity: MsgBean) {
            }

            override fun onSuccess(entity: List<MsgBean>) {

            }

            override fun onFailure(message: String) {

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
