/*
 * Holds the route path string for the message list screen.
 */
package com.draneria.message_export.path

object RoutePath {
    //消息列表
    const val msgListPath = "/message/msgListActivity"
}
