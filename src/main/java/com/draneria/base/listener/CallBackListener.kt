package com.draneria.base.listener

/**
 * Progress callback: [fromPosition] of [toPosition] done.
 */
interface CallBackListener {
    fun CallBack(fromPosition: Int, toPosition: Int)
}
