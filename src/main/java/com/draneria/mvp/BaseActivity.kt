package com.draneria.mvp

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.draneria.mvp.manager.AppManager
import me.imid.swipebacklayout.lib.SwipeBackLayout

/**
 * The root of every screen: it keeps the AppManager's stack of open activities, and gives the
 * screen its settings and design width.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Set while the screen can be closed by a swipe from the left edge.
     */
    var swipeBackLayout: SwipeBackLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (isSwipeBack()) {
            swipeBackLayout = SwipeBackLayout.attach(this)
        }
    }

    override fun onDestroy() {
        AppManager.getInstance().removeActivity(this)
        super.onDestroy()
    }

    open fun initBindingView() {
    }

    open fun isSwipeBack(): Boolean = true

    /**
     * The design width in dp that the layouts are drawn for.
     */
    open fun screenDesignWidth(): Int = 375

    /**
     * Whether the design size is a width (true) or a height.
     */
    open fun isWidth(): Boolean = true

    open fun getISettingActivity(): ISettingActivity = object : ISettingActivity {
        override fun isErrorToast() = true
    }

    fun startActivity(clazz: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, clazz)
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
    }
}
