/*
 * Implements LoginService by storing the caller's listener in a field on LoginActivity, where that
 * activity can later read it; init does nothing.
 */
package com.draneria.jbzy.pharmacist.login.service_impl

import android.content.Context

import com.draneria.jbzy.pharmacist.login.view.activity.LoginActivity
import com.draneria.login_export.service.LoginService

class LoginServiceImpl : LoginService {

    override fun login(loginListener: LoginService.LoginListener) {
        LoginActivity.loginListener = loginListener
    }

    override fun init(context: Context?) {

    }
}
