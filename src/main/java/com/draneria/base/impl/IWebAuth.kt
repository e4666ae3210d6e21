package com.draneria.base.impl

/**
 * Asks the server whether the user has completed real-name authentication.
 */
interface IWebAuth {
    fun isAuth(callback: Callback)

    interface Callback {
        /** The server answered; [isAuth] is whether the user is authenticated. */
        fun onSuccess(isAuth: Boolean)

        fun onFail(message: String)
    }
}
