/*
 * Copies the "qcode" string extra from the activity's intent into EditPasswordActivity.qcode when
 * ARouter's inject is called on it.
 */
package com.draneria.jbzy.pharmacist.login.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EditPasswordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as EditPasswordActivity
        // Keeps the current qcode when the key or the extras bundle is absent.
        substitute.qcode = substitute.intent.extras?.getString("qcode", substitute.qcode)
            ?: substitute.qcode
    }
}
