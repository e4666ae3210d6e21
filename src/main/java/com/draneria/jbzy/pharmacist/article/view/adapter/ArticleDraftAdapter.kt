/*
 * Binds each draft ArticleEntity to a list row, showing its cover image, its title and a "last
 * edited" label.
 */
package com.draneria.jbzy.pharmacist.article.view.adapter

import com.draneria.image_glide.GlideUtil
import com.draneria.jbzy.pharmacist.article.R
import com.draneria.jbzy.pharmacist.article.databinding.AdapterArticleDraftBinding
import com.draneria.jbzy.pharmacist.article.entity.ArticleEntity
import com.draneria.mvp.adapter.BaseBindingQuickAdapter
import com.draneria.utils.ScreenUtils

class ArticleDraftAdapter : BaseBindingQuickAdapter<ArticleEntity, AdapterArticleDraftBinding>() {

    override fun convert(holder: BaseBindingHolder, item: ArticleEntity) {
        val viewBinding = holder.getViewBinding<AdapterArticleDraftBinding>()
        with(GlideUtil) {
            // A null imgUrl is passed as an empty string, and the corner value is converted from 8
            // dp to pixels.
            viewBinding.itemIvCover.loadImageCircle(
                item.imgUrl ?: "",
                ScreenUtils.dp2px(8f)
            )
        }

        // Only the text before the first space of updateTime is kept, so "A B" shows as "A". A
        // null updateTime leaves just the label prefix.
        holder.setText(R.id.itemTvTitle, item.name)
            .setText(R.id.itemTvTime, "上次编辑于：${item.updateTime?.split(" ")?.get(0) ?: ""}")


    }
}
