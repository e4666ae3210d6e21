/*
 * Serializable generic page of results: a total count plus its items, both defaulted.
 */
package com.draneria.base.bean

import kotlinx.serialization.Serializable

@Serializable
data class NetListEntity<T>(
  val total: Int = 0,
  val list: List<T> = mutableListOf()
)
