package com.draneria.jbzy.pharmacist.home.bean

import kotlinx.serialization.Serializable

/**
 * A row of the prescription queues (pres/list). Every property has a default, so a row that omits
 * a key still decodes.
 */
@Serializable
data class PresBean(
    val id: String? = null,
    val code: String? = null,
    val patientName: String? = null,
    val doctorName: String? = null,
    val diagnosis: String? = null,
    val openTime: String? = null,
    val status: Int? = null,
    val presType: Int? = null,
    val frying: Int? = null,
    val dosageForm: String? = null,
)
