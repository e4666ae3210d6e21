/*
 * Posts an account-cancellation request and reports the result to an optional listener, with a
 * loading dialog covering the wait. The dialog is built from the constructor's Context.
 * cancelAccount creates a response handler that shows the dialog when the call starts and closes
 * it on each success and failure callback, then sends the shared public parameters and subscribes
 * that handler. The listener is read only when a callback fires, so if none is set the outcome is
 * dropped silently.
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

class CancelAccountP(context: Context) {
    private var onCancelAccountListener: OnCancelAccountListener? = null
    /**
     * This is nullable and public, and every callback checks it first, so setting it to null just
     * skips showing and closing.
     */
    var loading: LoadingDialog? = null

    init {
        loading = LoadingDialog(context)
    }

    interface OnCancelAccountListener {
        fun onCancelAccountSuc(result: String)
        fun onCancelAccountFailed(result: String)
    }

    fun setOnCancelAccountListener(onCancelAccountListener: OnCancelAccountListener) {
        this.onCancelAccountListener = onCancelAccountListener
    }

    fun cancelAccount() {
        RetrofitUtils.getInstance()
        val response = object : BaseResponse<CommonBean>(CommonBean::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                if (loading != null) {
                    loading!!.show("加载中...")
                }
            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)
                if (loading != null) {
                    loading!!.close()
                }
                val commonBean: CommonBean = JSONObject.parseObject(json, CommonBean::class.java)
            }

            override fun onSuccess(entity: List<CommonBean>) {
                if (loading != null) {
                    loading!!.close()
                }
            }

            override fun onSuccess(entity: CommonBean) {
                if (loading != null) {
                    loading!!.close()
                }
                // Success passes an empty string, not the parsed entity.
                onCancelAccountListener?.onCancelAccountSuc("")
            }

            override fun onFailure(message: String) {
                if (loading != null) {
                    loading!!.close()
                }
                onCancelAccountListener?.onCancelAccountFailed(message)
            }

            override fun onFinishNetwork() {}
        }

        //提交参数
        val params: MutableMap<String, Any?> = LinkedHashMap()

        // No request-specific fields are added, so the body holds only what publicParams supplies.
        publicParams(params)


        // Null values are dropped before mapValues runs, so its non-null assertion cannot throw.
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .post(
                "/system/api/pharmacist/cancel-account/",
                params.filterValues { it != null }.mapValues { it.value!! })
            .compose(HttpManager.rxUd())
            .subscribe(response)

    }

}
