package com.draneria.base.bean

import kotlinx.serialization.Serializable

@Serializable
data class OrgDoctorInfoVO(
    var deleted: Int,
) {
    /**
     * Only 1 means deleted; it has no backing field, so it is never serialized.
     */
    val isDeleted
        get() = deleted == 1
}
