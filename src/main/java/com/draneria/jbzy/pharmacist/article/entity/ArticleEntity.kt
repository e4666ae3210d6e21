package com.draneria.jbzy.pharmacist.article.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An article, draft or submitted; topUrl holds the content media keys joined by commas.
 */
@Parcelize
data class ArticleEntity(
    val id: String? = null,
    val cateId: String? = null,
    val cateName: String? = null,
    val name: String? = null,
    val imgUrl: String? = null,
    val topUrl: String? = null,
    val content: String? = null,
    val isDraft: Int = 0,
    val type: Int? = null,
    val updateTime: String? = null,
    val createTime: String? = null
) : Parcelable
