/*
 * Binds each RecommendEntity to a list row, showing its cover, its title, its view count and its
 * collect count.
 */
package com.draneria.jbzy.pharmacist.article.view.adapter

import com.draneria.image_glide.GlideUtil
import com.draneria.jbzy.pharmacist.article.R
import com.draneria.jbzy.pharmacist.article.databinding.AdapterArticleListBinding
import com.draneria.jbzy.pharmacist.article.entity.RecommendEntity
import com.draneria.mvp.adapter.BaseBindingQuickAdapter
import com.draneria.utils.ScreenUtils

class ArticleListAdapter : BaseBindingQuickAdapter<RecommendEntity, AdapterArticleListBinding>() {

    override fun convert(holder: BaseBindingHolder, item: RecommendEntity) {
        val viewBinding = holder.getViewBinding<AdapterArticleListBinding>()
        with(GlideUtil) {
            // A null imgUrl becomes an empty string, and the 8 dp corner value is converted to
            // pixels first.
            viewBinding.itemIvCover.loadImageCircle(
                item.imgUrl ?: "",
                ScreenUtils.dp2px(8f)
            )
        }

        // Null counts are shown as "0" instead of blank text, so a seeCount of 12 shows "12" and a
        // null seeCount shows "0".
        holder.setText(R.id.itemTvTitle, item.name)
            .setText(R.id.itemTvPreview, item.seeCount?.toString() ?: "0")
            .setText(R.id.itemTvCollect, item.collectCount?.toString() ?: "0")


    }
}
