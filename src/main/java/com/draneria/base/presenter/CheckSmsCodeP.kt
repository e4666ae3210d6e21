/*
 * Verifies an SMS code with the server and reports the verdict to an optional listener, showing a
 * loading dialog built from the constructor's Context while the request runs. checkSmsCode builds
 * a response handler that shows the dialog at network start and closes it in each success and
 * failure callback. It then posts the code with the shared public parameters and subscribes the
 * handler. Because the listener is read only when a callback fires, it has to be set before the
 * response arrives.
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

class CheckSmsCodeP(context: Context) {
    private var onCheckSmsCodeListener: OnCheckSmsCodeListener? = null
    /**
     * Each callback null-checks this dialog, so a null value turns showing and closing into
     * no-ops.
     */
    var loading: LoadingDialog? = null

    init {
        loading = LoadingDialog(context)
    }

    interface OnCheckSmsCodeListener {
        fun onCheckSmsCodeSuc(result: String)
        fun onCheckSmsCodeFailed(result: String)
    }

    fun setOnCheckSmsCodeListener(onCheckSmsCodeListener: OnCheckSmsCodeListener) {
        this.onCheckSmsCodeListener = onCheckSmsCodeListener
    }

    fun checkSmsCode(qcode: String) {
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
                // The call itself is the verdict, and the string passed is always empty.
                onCheckSmsCodeListener?.onCheckSmsCodeSuc("")
            }

            override fun onFailure(message: String) {
                if (loading != null) {
                    loading!!.close()
                }
                // Failure text from the handler is passed through as is.
                onCheckSmsCodeListener?.onCheckSmsCodeFailed(message)
            }

            override fun onFinishNetwork() {}
        }

        //提交参数
        val params: MutableMap<String, Any?> = LinkedHashMap()

        // The argument qcode goes out under the key fcode.
        params["fcode"] = qcode

        publicParams(params)


        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .post("/system/api/pharmacist/check-sms-code",
                params.filterValues { it != null }.mapValues { it.value!! })
            .compose(HttpManager.rxUd())
            .subscribe(response)

    }

}
