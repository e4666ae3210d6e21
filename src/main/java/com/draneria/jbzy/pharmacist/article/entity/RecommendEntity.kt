/*
 * Plain holder; every field is nullable and defaults to null.
 */
package com.draneria.jbzy.pharmacist.article.entity

data class RecommendEntity(
    val id: String? = null,
    val imgUrl: String? = null,
    val name: String? = null,
    val seeCount: Int? = null,
    val collectCount: Int? = null
)
