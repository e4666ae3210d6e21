// Stand-in for drake Net's com.drake.net.exception.ResponseException (library not served):
// only the members this app uses.
package com.drake.net.exception

/**
 * The server answered, but not with success. [tag] carries what the converter put there (here the
 * business code as a String).
 */
class ResponseException(
    message: String? = null,
    val tag: Any? = null
) : Exception(message)
