/*
 * Sends the two login requests, password and SMS code, as JSON POST bodies. Each method fills a
 * parameter map, lets publicParams add to it, drops null values, serializes the rest with fastjson
 * and subscribes the caller's BaseResponse after composing HttpManager.rxUd(). Results reach the
 * caller only through that callback. Neither method returns a value or keeps state between calls.
 */
package com.draneria.jbzy.pharmacist.login.model

import com.alibaba.fastjson.JSONObject
import com.draneria.base.utils.publicParams
import com.draneria.jbzy.pharmacist.login.contract.LoginContract
import com.draneria.jbzy.pharmacist.login.entity.UserInfoEntity
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 登录业务模块Model
 */
class LoginModel : LoginContract.Model {

    override fun login(phone: String, pwd: String, baseResponse: BaseResponse<UserInfoEntity>) {
        RetrofitUtils.getInstance()
        val params = mutableMapOf<String, Any?>()
        params["phone"] = phone
        params["pwd"] = pwd
        // publicParams gets the same mutable map and its return value is ignored, so it runs
        // before the null filter and anything it adds goes through that filter too.
        publicParams(params)
        // 去掉值为空的参数
        val postParam = mutableMapOf<String, Any>()
        // Only non-null values are copied: {phone=a, pwd=b, x=null} becomes {phone=a, pwd=b}
        // before serialization.
        params.forEach { (key, value) ->
            if (value != null) postParam[key] = value
        }
        // The filtered map is sent as one JSON string with a UTF-8 JSON media type.
        val body = JSONObject.toJSONString(postParam)
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .post("/system/api/pharmacist/login", body)
            .compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }

    /**
     * Same steps as login, except that code is sent in place of pwd and the request goes to the
     * SMS login path.
     */
    override fun loginSms(phone: String, code: String, baseResponse: BaseResponse<UserInfoEntity>) {
        RetrofitUtils.getInstance()
        val params = mutableMapOf<String, Any?>()
        params["phone"] = phone
        params["code"] = code
        publicParams(params)
        // 去掉值为空的参数
        val postParam = mutableMapOf<String, Any>()
        params.forEach { (key, value) ->
            if (value != null) postParam[key] = value
        }
        val body = JSONObject.toJSONString(postParam)
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .post("/system/api/pharmacist/login-sms", body)
            .compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }

    override fun detachView() {

    }
}
