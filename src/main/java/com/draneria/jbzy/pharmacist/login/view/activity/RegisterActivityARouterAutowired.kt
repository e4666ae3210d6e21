/*
 * Copies the "phone" intent extra into RegisterActivity.phone when RegisterActivity calls
 * ARouter's inject, so the field is filled before the screen reads it.
 */
package com.draneria.jbzy.pharmacist.login.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RegisterActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any target other than a RegisterActivity.
        val substitute = target as RegisterActivity
        // Keeps the current value when there are no extras or no "phone" extra.
        substitute.intent.extras?.getString("phone")?.let { substitute.phone = it }
    }
}
