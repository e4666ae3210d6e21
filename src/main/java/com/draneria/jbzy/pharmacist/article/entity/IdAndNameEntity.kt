/*
 * Parcelable id and name pair; both fields may be null.
 */
package com.draneria.jbzy.pharmacist.article.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdAndNameEntity(
    val id: String? = null,
    val name: String? = null
) : Parcelable
