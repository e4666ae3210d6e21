/*
 * Fills SplashActivity's injected fields when its initView calls ARouter.inject. The target is
 * cast to SplashActivity, and loginService is looked up through ARouter's service navigation.
 */
package com.draneria.jbzy.pharmacist.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.login_export.service.LoginService

// ARouter locates this injector by the name "<target>$$ARouter$$Autowired"
class `SplashActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target.
        val substitute = target as SplashActivity
        substitute.loginService = ARouter.getInstance().navigation(LoginService::class.java)

    }

}
