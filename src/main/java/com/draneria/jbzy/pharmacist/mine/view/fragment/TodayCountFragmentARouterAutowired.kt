/*
 * Gives TodayCountFragment its iHomeService by asking ARouter for the IHomeService implementation;
 * the fragment's ARouter inject call reaches this class.
 */
package com.draneria.jbzy.pharmacist.mine.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.home_export.service.IHomeService

class `TodayCountFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if inject receives any other type.
        val substitute = target as TodayCountFragment
        substitute.iHomeService = ARouter.getInstance().navigation(IHomeService::class.java)
    }
}
