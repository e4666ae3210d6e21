/*
 * Parcelable token data from login: access and refresh tokens, scope, type and expiry time, none
 * of which have defaults.
 */
package com.draneria.jbzy.pharmacist.login.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserInfoEntity(

    /**
     * 用户认证后的 身份令牌
     */
    val access_token: String,

    /**
     * token失效时间
     */
    val expires_in: Int,

    /**
     * 刷新令牌
     */
    val refresh_token: String,

    /**
     * 范围
     */
    val scope: String,

    /**
     * token类型
     */
    val token_type: String

): Parcelable
