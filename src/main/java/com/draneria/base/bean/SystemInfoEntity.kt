/*
 * Carries one system info record with four nullable text fields, made Parcelable by Parcelize so
 * it can pass between Android components.
 */
package com.draneria.base.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SystemInfoEntity(
    val content: String? = null,
    val id: String? = null,
    val subTitle: String? = null,
    val title: String? = null
) : Parcelable
