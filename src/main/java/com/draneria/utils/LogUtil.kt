/*
 * Forwards messages to android.util.Log at debug, info and error level; each one-argument form
 * calls its two-argument twin with the fixed tag, so all output lands in Logcat.
 */
package com.draneria.utils

import android.util.Log

/**
 * Logcat shortcuts. The one-argument forms log under [TAG].
 */
object LogUtil {
    private const val TAG = "LogUtil"

    @JvmStatic
    fun d(msg: String) = d(TAG, msg)

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun i(msg: String) = i(TAG, msg)

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun e(msg: String) = e(TAG, msg)

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
