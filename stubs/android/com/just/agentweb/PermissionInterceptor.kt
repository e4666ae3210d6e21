// Stand-in for AgentWeb's com.just.agentweb.PermissionInterceptor (library not served): asked before a
// page is given a permission; returning true refuses it.
package com.just.agentweb

fun interface PermissionInterceptor {
    fun intercept(url: String?, permissions: Array<String>, action: String): Boolean
}
