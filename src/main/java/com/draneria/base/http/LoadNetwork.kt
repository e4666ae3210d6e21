package com.draneria.base.http

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.net.exception.ResponseException
import com.draneria.mvp.base.IBaseView
import com.draneria.network.HttpManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Runs [block] (drake Net Get/Post calls) on the main thread in a scope that is cancelled when
 * [owner] is destroyed. With [isShowLoading] the owner's loading is shown until the block ends.
 * A failure goes to [error]; by default to the owner's onFailed with [onError]'s text.
 */
fun loadNetwork(
    owner: LifecycleOwner,
    isShowLoading: Boolean = false,
    error: (Throwable) -> Unit = { (owner as IBaseView).onFailed(it.onError()) },
    block: suspend CoroutineScope.() -> Unit
): Job {
    HttpManager.instance // sets up drake Net's host, client and converter
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) scope.cancel()
    }
    owner.lifecycle.addObserver(observer)
    return scope.launch {
        if (isShowLoading) (owner as IBaseView).beforeNetwork()
        try {
            coroutineScope(block)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            error(t)
        } finally {
            if (isShowLoading) (owner as IBaseView).afterNetwork()
            owner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * A message for the user: the server's message for a ResponseException, a plain text for network
 * and parse errors.
 */
fun Throwable.onError(): String = when (this) {
    is ResponseException -> message ?: "请求失败"
    is SocketTimeoutException -> "网络连接超时"
    is IOException -> "网络连接失败"
    is SerializationException -> "数据解析错误"
    else -> message ?: "未知错误"
}
