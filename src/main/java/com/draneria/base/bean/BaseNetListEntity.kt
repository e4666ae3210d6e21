/*
 * Serializable list-response envelope whose code, message and data all fall back to defaults when
 * missing from input.
 */
package com.draneria.base.bean

import kotlinx.serialization.Serializable

@Serializable
data class BaseNetListEntity<T>(
    val code: Int = 0,
    val message: String = "",
    val data: NetListEntity<T> = NetListEntity()
)
