/*
 * Runs BaseApplication's setup, then PushMsgImpl.init, and supplies the route index names.
 */
package com.draneria.jbzy.pharmacist

import com.alibaba.android.arouter.utils.Consts
import com.draneria.base.BaseApplication
import com.draneria.jbzy.pharmacist.push.PushMsgImpl

/**
 * The app's Application: the base setup, then the push service.
 */
class PharmacistApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        PushMsgImpl.init()
    }

    /**
     * Builds two names per module from ARouter's constants, one with SUFFIX_ROOT and one with
     * SUFFIX_PROVIDERS; the seven MODULES give fourteen names.
     */
    override fun routeIndex(): Set<String> = MODULES.flatMap { module ->
        listOf(Consts.SUFFIX_ROOT, Consts.SUFFIX_PROVIDERS).map { suffix ->
            Consts.ROUTE_ROOT_PAKCAGE + "." + Consts.SDK_NAME + Consts.SEPARATOR + suffix + Consts.SEPARATOR + module
        }
    }.toSet()

    companion object {
        private val MODULES = listOf("arouterapi", "app", "article", "home", "login", "message", "mine")
    }
}
