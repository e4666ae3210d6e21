/*
 * Login provider contract; login reports its result through the listener's success or failure.
 */
package com.draneria.login_export.service

import com.alibaba.android.arouter.facade.template.IProvider

interface LoginService : IProvider {

    fun login(loginListener: LoginListener)

    interface LoginListener {
        fun success()
        fun failure()
    }
}
