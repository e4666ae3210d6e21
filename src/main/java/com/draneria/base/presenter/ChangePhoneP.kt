/*
 * Posts a phone-number change and relays the result to an optional listener, covering the wait
 * with a loading dialog made from the constructor's Context. changePhone builds a response handler
 * that shows the dialog when the call starts and closes it on each success and failure callback.
 * It then fills the request map with the three arguments plus the shared public parameters and
 * subscribes the handler to the POST.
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

class ChangePhoneP(context: Context) {
    private var onChangePhoneListener: OnChangePhoneListener? = null
    var loading: LoadingDialog? = null

    init {
        loading = LoadingDialog(context)
    }

    interface OnChangePhoneListener {
        fun onChangePhoneSuc(result: String)
        fun onChangePhoneFailed(result: String)
    }

    fun setOnChangePhoneListener(onChangePhoneListener: OnChangePhoneListener) {
        this.onChangePhoneListener = onChangePhoneListener
    }

    /**
     * code and phone are sent under their own names, while qcode is sent under the key fcode, the
     * same key CheckSmsCodeP uses for its argument.
     */
    fun changePhone(code: String,phone:String,qcode:String) {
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
                // Only this overload reaches the listener's success method, and it passes an empty
                // string.
                onChangePhoneListener?.onChangePhoneSuc("")
            }

            override fun onFailure(message: String) {
                if (loading != null) {
                    loading!!.close()
                }
                // Failure text is forwarded unchanged.
                onChangePhoneListener?.onChangePhoneFailed(message)
            }

            override fun onFinishNetwork() {}
        }

        //提交参数
        val params: MutableMap<String, Any?> = LinkedHashMap()

        params["code"] = code
        params["phone"] = phone
        params["fcode"] = qcode

        // Both the three fields and the public parameters pass through the null filter below, so
        // any of them holding null is left out of the request.
        publicParams(params)


        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .post("/system/api/pharmacist/change-phone",
                params.filterValues { it != null }.mapValues { it.value!! })
            .compose(HttpManager.rxUd())
            .subscribe(response)

    }

}
