/*
 * Serializable counter pair whose fields default to 0 when absent.
 */
package com.draneria.jbzy.pharmacist.mine.bean

import kotlinx.serialization.Serializable

@Serializable
data class PresCountBean(val today: Int = 0, val all: Int = 0)
