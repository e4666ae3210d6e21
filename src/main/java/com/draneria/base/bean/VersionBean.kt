/*
 * Describes one app version entry for kotlinx.serialization; every field defaults to an empty
 * string, so input lacking a key still decodes instead of failing.
 */
package com.draneria.base.bean

import kotlinx.serialization.Serializable

@Serializable
data class VersionBean(
    val id: String = "",
    val platform: String = "",
    val env: String = "",
    val version: String = "",
    val changeLog: String = "",
    val versionDate: String = "",
    val downloadUrl: String = "",
)
