package com.draneria.base

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import com.tencent.mmkv.MMKV

/**
 * Sets up what every module relies on from launch: the preferences store and the router.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        MMKV.initialize(this)
        initRouter()
    }

    /**
     * The router's generated index classes (ARouter$$Root$$… and ARouter$$Providers$$…) of every
     * module in the app.
     */
    open fun routeIndex(): Set<String> = emptySet()

    /**
     * ARouter finds its index classes by scanning the APK's dex files, or, when the app's version
     * is unchanged, reads the list its last scan cached. That cache is filled here from
     * routeIndex() for the current version before ARouter starts, so routeIndex() must name every
     * module's index.
     */
    private fun initRouter() {
        val info = packageManager.getPackageInfo(packageName, 0)
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, routeIndex())
            .putString(Consts.LAST_VERSION_NAME, info.versionName)
            .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
            .commit()
        ARouter.init(this)
    }

    companion object {
        private var app: Application? = null

        val application: Application
            @JvmName("application") get() = app!!

        @JvmStatic
        fun getApplication(): Application = application
    }
}
