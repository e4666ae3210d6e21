/*
 * Requests a phone verification code by posting the phone number as form fields rather than a JSON
 * body. The result reaches the caller only through its BaseResponse.
 */
package com.draneria.jbzy.pharmacist.login.model

import com.draneria.jbzy.pharmacist.login.contract.RegisterContract
import com.draneria.jbzy.pharmacist.login.entity.PhoneCodeEntity
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils

/**
 * 注册模块Model
 */
class RegisterModel : RegisterContract.Model {

    /**
     * Unlike the login requests, publicParams is not applied here, so only the phone field is
     * sent. Phone is non-null, so the filter always keeps it.
     */
    override fun getPhoneCode(phone: String, baseResponse: BaseResponse<PhoneCodeEntity>) {
        RetrofitUtils.getInstance()
        val params = mutableMapOf<String, Any?>()
        params["phone"] = phone
        // 去掉值为空的参数
        val postParam = mutableMapOf<String, Any>()
        params.forEach { (key, value) ->
            if (value != null) postParam[key] = value
        }
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .formPost("/system/api/pharmacist/login-sms", postParam)
            .compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }

    override fun detachView() {

    }
}
