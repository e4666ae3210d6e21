/*
 * Runs one CountDownTimer at a time and sends each tick and the finish to one callback; a new
 * countdown or cancelTimer stops the running one.
 */
package com.draneria.jbzy.pharmacist.login.utils

import android.os.CountDownTimer

class TimerUtil {
    private var timer: CountDownTimer? = null

    fun timerClick(
        millisInFuture: Long,
        countDownInterval: Long,
        listener: (second: Long, mills: Long, finish: Boolean) -> Unit
    ) {
        // A countdown still running is stopped, so only the new one reaches the listener.
        timer?.cancel()
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole intervals left, rounded down: 59500 ms left at a 1000 ms interval gives
                // 59.
                listener(millisUntilFinished / countDownInterval, millisInFuture, false)
            }

            override fun onFinish() {
                cancel()
                listener(0, 0, true)
            }
        }
        timer?.start()
    }
    //取消定时
    fun cancelTimer() {
        timer?.cancel()
        timer = null;
    }
}
