package com.draneria.base.task

import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs work on a small thread pool after an optional delay:
 * `ExecutorManager.newBuilder(2).setName("x").setPriority(5).build().onStart {..}.setDelay(ms).execute {..}`.
 */
object ExecutorManager {

    /** A builder for a pool of [poolSize] threads. */
    fun newBuilder(poolSize: Int): Builder = Builder(poolSize)

    class Builder internal constructor(private val poolSize: Int) {
        private var name = "ExecutorManager"
        private var priority = Thread.NORM_PRIORITY

        /** The name of the pool's threads. */
        fun setName(name: String): Builder = apply { this.name = name }

        /** The priority of the pool's threads, Thread.MIN_PRIORITY to Thread.MAX_PRIORITY. */
        fun setPriority(priority: Int): Builder = apply { this.priority = priority }

        fun build(): Executor = Executor(poolSize, name, priority)
    }

    /**
     * The pool. Each [execute] runs its work once, [setDelay] milliseconds later; the callbacks
     * get the name of the thread that ran it, and are called on that thread. Idle threads end
     * after a minute.
     */
    class Executor internal constructor(poolSize: Int, name: String, priority: Int) {
        private val pool = ScheduledThreadPoolExecutor(poolSize) { runnable ->
            Thread(runnable, name).apply { this.priority = priority }
        }.apply {
            setKeepAliveTime(60, TimeUnit.SECONDS)
            allowCoreThreadTimeOut(true)
        }
        private var delay = 0L
        private var start: ((String) -> Unit)? = null
        private var success: ((String) -> Unit)? = null
        private var error: ((String, Throwable) -> Unit)? = null

        /** Called when the work starts. */
        fun onStart(block: (threadName: String) -> Unit): Executor = apply { start = block }

        /** Called when the work has ended without throwing. */
        fun onSuccess(block: (threadName: String) -> Unit): Executor = apply { success = block }

        /** Called with what the work threw. */
        fun onError(block: (threadName: String, throwable: Throwable) -> Unit): Executor = apply { error = block }

        /** The wait before each [execute]'s work runs, in milliseconds. */
        fun setDelay(delayMillis: Long): Executor = apply { delay = delayMillis }

        /** Schedules [work] to run once after the delay. */
        fun execute(work: () -> Unit) {
            val start = start
            val success = success
            val error = error
            pool.schedule(Runnable {
                val threadName = Thread.currentThread().name
                start?.invoke(threadName)
                try {
                    work()
                } catch (t: Throwable) {
                    error?.invoke(threadName, t)
                    return@Runnable
                }
                success?.invoke(threadName)
            }, delay, TimeUnit.MILLISECONDS)
        }
    }
}
