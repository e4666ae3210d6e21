/*
 * Serializable holder for a signature's address and image id, each defaulting to empty.
 */
package com.draneria.base.bean

import kotlinx.serialization.Serializable

@Serializable
data class SignInfoBean(
    val autograph:String= "",//签名地址
    val id:String="",//签名图片id
)
