/*
 * Holds two message counts, each defaulting to 0, serializable with kotlinx.serialization.
 */
package com.draneria.base.bean

import kotlinx.serialization.Serializable

@Serializable
data class MsgCountBean(

    val sfCount: Int = 0,

    val xtCount : Int = 0

    )
