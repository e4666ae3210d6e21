/*
 * Binds ArticleEntity rows to the same row layout that the draft list uses, showing the cover, the
 * title and the creation date.
 */
package com.draneria.jbzy.pharmacist.article.view.adapter

import com.draneria.image_glide.GlideUtil
import com.draneria.jbzy.pharmacist.article.R
import com.draneria.jbzy.pharmacist.article.databinding.AdapterArticleDraftBinding
import com.draneria.jbzy.pharmacist.article.entity.ArticleEntity
import com.draneria.mvp.adapter.BaseBindingQuickAdapter
import com.draneria.utils.ScreenUtils

class ArticleMineAdapter : BaseBindingQuickAdapter<ArticleEntity, AdapterArticleDraftBinding>() {

    override fun convert(holder: BaseBindingHolder, item: ArticleEntity) {
        val viewBinding = holder.getViewBinding<AdapterArticleDraftBinding>()
        with(GlideUtil) {
            viewBinding.itemIvCover.loadImageCircle(
                item.imgUrl ?: "",
                ScreenUtils.dp2px(8f)
            )
        }

        // The date is the text before the first space of createTime, and a null createTime is
        // passed through as null rather than an empty string. The edit button in the shared layout
        // is always hidden in this list.
        holder.setText(R.id.itemTvTitle, item.name)
            .setText(R.id.itemTvTime, item.createTime?.split(" ")?.get(0))
            .setGone(R.id.itemIvbEdit, true)


    }
}
