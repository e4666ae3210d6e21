/*
 * Fills SignInputActivity's fields when ARouter.getInstance().inject(this) runs. The target is
 * cast to SignInputActivity, then ossService is looked up as an OSSService provider, and it stays
 * null if none is registered.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.login_export.service.OSSService

class `SignInputActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService  =   ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SignInputActivity

        substitute . ossService  =  ARouter.getInstance().navigation(OSSService::class.java)

        
    }
}
