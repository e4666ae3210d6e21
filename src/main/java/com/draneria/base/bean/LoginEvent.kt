/*
 * Carries an integer login event type, which defaults to 0.
 */
package com.draneria.base.bean

data class LoginEvent(val type:Int = 0)
