/*
 * Holds the route path strings for the login service and for screens. The Activity group also
 * lists paths in the app and mine groups, and the Fragment group is empty.
 */
package com.draneria.login_export.path

object RoutePath {

    object Service {
        const val loginService = "/login_service/login"
    }

    object Fragment {

    }

    object Activity {
        //登录
        const val loginPath = "/login/loginActivity"

        //注册
        const val registerPath = "/login/registerActivity"

        //修改密码
        const val editPassword = "/login/editPasswordActivity"

        //微信绑定
        const val weChatBinding = "/login/weChatBindingActivity"

        //主页
        const val mainActivity = "/app/mainActivity"

        //关于我们
        const val aboutUsActivity = "/mine/aboutUsActivity"

    }
}
