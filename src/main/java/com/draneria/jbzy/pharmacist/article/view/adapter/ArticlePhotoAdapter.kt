/*
 * Binds each SelectImgEntity to an image cell. An item flagged isAdd is shown as a placeholder
 * with a fixed add icon, while every other item loads its image URL.
 */
package com.draneria.jbzy.pharmacist.article.view.adapter

import com.draneria.base.utils.dp2px
import com.draneria.image_glide.GlideUtil
import com.draneria.jbzy.pharmacist.article.R
import com.draneria.jbzy.pharmacist.article.databinding.AdapterImgBinding
import com.draneria.jbzy.pharmacist.article.entity.SelectImgEntity
import com.draneria.mvp.adapter.BaseBindingQuickAdapter

class ArticlePhotoAdapter : BaseBindingQuickAdapter<SelectImgEntity, AdapterImgBinding>() {
    override fun convert(holder: BaseBindingHolder, item: SelectImgEntity) {
        val viewBinding = holder.getViewBinding<AdapterImgBinding>()
        // The close button is hidden on the add placeholder, and the play button appears only when
        // type is 2. An item with type 2 and isAdd false therefore shows both buttons.
        holder.setGone(R.id.itemIvbClose, item.isAdd)
            .setGone(R.id.itemIvbPlay, item.type != 2)
        if (item.isAdd) viewBinding.itemIvCover.setImageResource(R.drawable.home_icon_add_img)
        else
            with(GlideUtil) {
                // Real items load imgUrl through GlideUtil with a corner value of 6 dp converted
                // to pixels.
                viewBinding.itemIvCover.loadImageCircle(item.imgUrl, dp2px(6f))
            }

    }
}
