/*
 * Serializable holder for bank card details; every field is nullable and defaults to an empty
 * string.
 */
package com.draneria.jbzy.pharmacist.mine.bean

import kotlinx.serialization.Serializable

@Serializable
data class CardInfoEntity(
    val bankAddress: String? = "",
    val bankName: String? = "",
    val cardId: String? = "",
    val fullName: String? = "",
    val id: String? = "",
    val idCardNo: String? = ""
)
