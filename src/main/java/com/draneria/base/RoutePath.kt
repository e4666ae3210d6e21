/*
 * Route strings used to open screens through the router by path.
 */
package com.draneria.base

object RoutePath {
    const val businessCardPath: String = "/mine/businessCardActivity"
    const val loginPath: String = "/login/loginActivity"
    const val uploadFile: String = "/login/UploadFileOne"
}
