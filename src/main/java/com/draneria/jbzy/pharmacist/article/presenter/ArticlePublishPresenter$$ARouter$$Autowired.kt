/*
 * Fills the presenter's ossService field from ARouter's service lookup when inject is given an
 * ArticlePublishPresenter; a null or other target makes the cast throw.
 */
package com.draneria.jbzy.pharmacist.article.presenter

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.login_export.service.OSSService

class `ArticlePublishPresenter$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetBean: ArticlePublishPresenter = target as ArticlePublishPresenter
        // Runs on every inject call, so a later call replaces whatever service was set before.
        targetBean.ossService = ARouter.getInstance().navigation(OSSService::class.java)
    }
}
