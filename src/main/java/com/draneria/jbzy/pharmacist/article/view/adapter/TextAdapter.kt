/*
 * Binds IdAndNameEntity items into AdapterTextBinding rows for a quick-adapter list.
 */
package com.draneria.jbzy.pharmacist.article.view.adapter

import com.draneria.jbzy.pharmacist.article.databinding.AdapterTextBinding
import com.draneria.jbzy.pharmacist.article.entity.IdAndNameEntity
import com.draneria.mvp.adapter.BaseBindingQuickAdapter

/**
 * One row per category, showing its name.
 */
class TextAdapter : BaseBindingQuickAdapter<IdAndNameEntity, AdapterTextBinding>() {

    override fun convert(holder: BaseBindingHolder, item: IdAndNameEntity) {
        // The holder's binding is requested as AdapterTextBinding, matching the adapter's type
        // parameter.
        val viewBinding = holder.getViewBinding<AdapterTextBinding>()
        // A null name displays as empty text.
        viewBinding.itemTvContent.text = item.name
    }
}
