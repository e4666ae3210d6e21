package com.draneria.jbzy.pharmacist.mine.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects type from the launching intent's extras.
 */
class `AboutUsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AboutUsActivity
        // This keeps the current type when extras is null or has no "type" key.
        substitute.type = substitute.intent.extras?.getString("type", substitute.type)
            ?: substitute.type
    }
}
