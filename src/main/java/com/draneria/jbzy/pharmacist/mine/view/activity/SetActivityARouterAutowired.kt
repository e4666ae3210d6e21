/*
 * Fills SetActivity's dependencies through ARouter: inject looks up the serialization service and
 * the OSS upload service, and assigns the OSS service to the activity's ossService field.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.login_export.service.OSSService

/**
 * Injects the OSS upload service into SetActivity.
 */
class `SetActivity$$ARouter$$Autowired`() : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the target is not a SetActivity.
        val substitute: SetActivity = target as SetActivity
        substitute.ossService = ARouter.getInstance().navigation(OSSService::class.java)
    }
}
