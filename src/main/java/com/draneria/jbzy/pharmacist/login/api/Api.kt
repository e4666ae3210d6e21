/*
 * Holds relative request paths for pharmacist password login and SMS-code login.
 */
package com.draneria.jbzy.pharmacist.login.api

object Api {
    /**
     * 密码登录
     */
    const val phonePwd = "/system/api/pharmacist/login"

    /**
     * 获取验证码登录
     */
    const val loginSms = "/system/api/pharmacist/login-sms"
}
