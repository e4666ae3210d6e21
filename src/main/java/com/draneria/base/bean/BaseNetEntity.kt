/*
 * Serializable response envelope: code and message fall back to defaults when absent, but data
 * must be present.
 */
package com.draneria.base.bean

import kotlinx.serialization.Serializable

@Serializable
data class BaseNetEntity<T>(
    val code: Int = 0,
    val message: String = "",
    val data: T
)
