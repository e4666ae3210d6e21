package com.draneria.jbzy.pharmacist.login.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RegisterActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as RegisterActivity
        // The default argument always reads `phone`, so injection throws unless a "phone" extra
        // exists or the field was already set.
        substitute.phone = if (null == substitute.intent.extras) substitute.phone else substitute.intent.extras!!.getString("phone", substitute.phone)
    }
}
