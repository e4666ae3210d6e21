/*
 * Fills SignatureActivity's fields when initView calls ARouter inject. The target is cast to
 * SignatureActivity and ossService is looked up as an OSSService provider. type and canBack come
 * from the "type" and "canBack" intent extras and keep their defaults, 0 and false, when absent.
 */
package com.draneria.jbzy.pharmacist.mine.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.login_export.service.OSSService

class `SignatureActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService  =   ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SignatureActivity

         substitute . ossService  =  ARouter.getInstance().navigation(OSSService::class.java)

            substitute . type  =  substitute.intent.getIntExtra("type",substitute.type)
            substitute . canBack  =  substitute.intent.getBooleanExtra("canBack",substitute.canBack)
        
    }
}
