/*
 * Sends a request for an SMS verification code and reports the outcome through an
 * OnSendSmsListener. SendSms first rejects an empty phone with a toast. Otherwise it builds an
 * Observer that parses the raw response body as JSON and issues a GET through HttpManager's
 * Retrofit instance, composed with HttpManager.rxUd(). Success is reported only when the body's
 * code field equals HttpManager.codeValue. Stream errors, unparseable bodies and any other code
 * all go to OnSendSmsFailed.
 */
package com.draneria.base.presenter

import android.content.Context
import android.widget.Toast

import com.alibaba.fastjson.JSONObject
import com.draneria.base.R
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import okhttp3.ResponseBody

class SendSmsPresenter(
    private var sendSmsListener: OnSendSmsListener,
    private val context: Context
) {

    /**
     * 发送短信验证码
     *
     */
    fun SendSms(phone: String, sourceType: String, smsType:String) {
        // An empty phone ends the call here, so no request is made and the listener is never
        // called.
        if (phone.isEmpty()) {
            Toast.makeText(context, context.getString(R.string.login_hint_phone), Toast.LENGTH_SHORT).show()
            return
        }
        val observable = object : Observer<ResponseBody> {
            override fun onSubscribe(d: Disposable?) {
            }

            // Any stream error is reported with a fixed message, and the Throwable itself is not
            // passed on.
            override fun onError(e: Throwable?) {
                sendSmsListener.OnSendSmsFailed("验证码发送失败")
            }

            override fun onComplete() {
            }

            override fun onNext(t: ResponseBody?) {
                // The body is read once as a string. A null, empty or non-JSON body gives null
                // and is reported as an unknown error.
                val result = try { JSONObject.parseObject(t?.string()) } catch (e: Exception) { null }
                if(result==null){
                    sendSmsListener.OnSendSmsFailed("未知错误")
                    return
                }
                val code = result.getInteger(HttpManager.codeName)
                val msg = result.getString(HttpManager.msgName)
                val data = result.getString(HttpManager.dataName)
                // A missing code counts as failure, like any value other than
                // HttpManager.codeValue; e.g. code 500 with msg "busy" calls
                // OnSendSmsFailed("busy"), and a missing msg passes an empty string.
                if (code == null || code != HttpManager.codeValue) {
                    sendSmsListener.OnSendSmsFailed(msg ?: "")
                } else {
                    sendSmsListener.OnSendSmsSuc()
                }
            }

        }
        // The phone is sent twice, once in the URL path and once as a query parameter, alongside
        // sourceType and smsType.
        val params = mapOf<String,Any>("phone" to phone,"sourceType" to sourceType,"smsType" to smsType)
        HttpManager.instance
            .instanceRetrofit(RequestApi::class.java)
            .get("/system/m/sms/code/${phone}", params)
            .compose(HttpManager.rxUd())
            .subscribe(observable)
    }



    /**
     * Callbacks that SendSms drives for a non-empty phone, so the caller can react to the
     * request's result.
     */
    interface OnSendSmsListener {
        /**
         * 发送短信成功
         *
         */
        fun OnSendSmsSuc()

        /**
         * 发送短信失败
         *
         * @param result
         */
        fun OnSendSmsFailed(result: String)


    }
}
