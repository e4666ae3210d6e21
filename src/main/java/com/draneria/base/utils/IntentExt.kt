package com.draneria.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.draneria.base.BaseApplication

/**
 * An Intent for [cls], filled by [block]. Without [ctx] (a fragment's detached activity) the
 * application's context is used.
 */
fun intent(ctx: Context?, cls: Class<*>, block: Intent.() -> Unit = {}): Intent =
    Intent(ctx ?: BaseApplication.application, cls).apply(block)

/**
 * An Intent from this context for [cls], filled by [block].
 */
@JvmName("intentFrom")
fun Context.intent(cls: Class<*>, block: Intent.() -> Unit = {}): Intent = intent(this, cls, block)

/**
 * An Intent from this context for the activity [T], filled by [block].
 */
@JvmName("intentFor")
inline fun <reified T : Activity> Context?.intent(noinline block: Intent.() -> Unit = {}): Intent =
    intent(this, T::class.java, block)

/**
 * An Intent with no target, filled by [block]: for results. Inside an activity, `intent { }`
 * resolves here rather than to the generic `intent<T>()`. The receiver is not used.
 */
@Suppress("UnusedReceiverParameter")
@JvmName("intentWith")
fun Context?.intent(block: Intent.() -> Unit): Intent = Intent().apply(block)
