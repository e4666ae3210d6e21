package com.draneria.base.utils

import android.app.Activity
import android.os.SystemClock
import com.draneria.mvp.manager.AppManager
import com.draneria.utils.show

/**
 * Press back twice to exit: the first press asks for a second one, and a second press within
 * two seconds closes every open screen.
 */
class ExitUtil(private val activity: Activity) {
    private var lastPress = 0L

    fun exit() {
        val now = SystemClock.elapsedRealtime()
        if (lastPress == 0L || now - lastPress > EXIT_INTERVAL) {
            lastPress = now
            show("再按一次退出程序")
            return
        }
        lastPress = 0L
        AppManager.getInstance().finishAllActivity()
        activity.finish()
    }

    private companion object {
        const val EXIT_INTERVAL = 2000L
    }
}
