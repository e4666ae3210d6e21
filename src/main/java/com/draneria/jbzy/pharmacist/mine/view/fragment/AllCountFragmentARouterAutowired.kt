/*
 * Fills AllCountFragment's iHomeService when ARouter injects into it. The provider is looked up by
 * interface through ARouter navigation.
 */
package com.draneria.jbzy.pharmacist.mine.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.home_export.service.IHomeService

class `AllCountFragment$$ARouter$$Autowired`:ISyringe {
    private var serializationService:SerializationService?=null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is null or is not an AllCountFragment.
        val substitute = target as AllCountFragment
        substitute.iHomeService = ARouter.getInstance().navigation(IHomeService::class.java)
    }
}
