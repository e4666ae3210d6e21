package com.draneria.jbzy.pharmacist.article.entity

/**
 * A picked image or video (type 1 image, 2 video), or the "add" tile when isAdd is true. key is
 * the upload key sent with the article.
 */
data class SelectImgEntity(
    val isAdd: Boolean = false,
    val imgUrl: String = "",
    var key: String? = null,
    val type: Int = 0
)
