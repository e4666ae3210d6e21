/*
 * Serializable business-card data in which each field is nullable and defaults to an empty string
 * when missing from decoded input.
 */
package com.draneria.jbzy.pharmacist.mine.bean

import kotlinx.serialization.Serializable

@Serializable
data class BusinessCardBean(
    val avatar: String? = "",
    val hospitalName: String? = "",
    val id: String? = "",
    val name: String? = "",
    val qrcode: String? = "",
    val titleName: String? = ""
)
