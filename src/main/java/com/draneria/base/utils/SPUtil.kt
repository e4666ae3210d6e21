package com.draneria.base.utils

import com.draneria.base.bean.UserInfo
import com.draneria.preferences_mmkv.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object SPUtil : Delegates() {

    var token by string()

    var requestId by string()

    var refreshToken by string()

    var pushToken by string()

    var isFirst by boolean()

    var userInfo by object : ReadWriteProperty<Any, UserInfo?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): UserInfo? {
            // The property name serves as the key, so the value is stored under "userInfo"; the
            // null default is returned when nothing is stored there.
            return kv.decodeParcelable(property.name, UserInfo::class.java, null)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: UserInfo?
        ) {
            kv.encode(property.name, value)
        }
    }


    object Login : Delegates() {
        /**
         * isLogin is a plain field rather than a delegate, so it is not persisted and starts as
         * false again in each new process.
         */
        var isLogin = false
        var username by string()
        var nickname by string()
        var token by string()
        var loginType by int()
        var refreshToken by string()
    }


}
