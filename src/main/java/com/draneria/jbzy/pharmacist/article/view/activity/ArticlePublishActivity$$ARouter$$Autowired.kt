/*
 * Copies the "articleId" extra from the launching intent into ArticlePublishActivity.articleId,
 * and keeps the field's current value when there are no extras or the key is missing.
 */
package com.draneria.jbzy.pharmacist.article.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ArticlePublishActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ArticlePublishActivity
        substitute.articleId = substitute.intent.extras?.getString("articleId", substitute.articleId) ?: substitute.articleId
    }
}
