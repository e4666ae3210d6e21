package com.draneria.base.utils

import android.os.CountDownTimer

class TimerUtil {
    private var timer: CountDownTimer? = null


    fun timerClick(millisInFuture:Long,countDownInterval:Long, listener:(Long, Long, Boolean) -> Unit) {
        // A countdown still running is stopped, so only the new one reaches the listener.
        timer?.cancel()
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            // Reports the number of remaining intervals, not milliseconds
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,400 ms left at a 1,000 ms interval reports 59.
                listener(millisUntilFinished / countDownInterval, millisInFuture, false)
            }

            override fun onFinish() {
                cancel()
                // Only this call passes true, with both counts zero.
                listener(0, 0, true)
            }
        }
        timer?.start()
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }
}
