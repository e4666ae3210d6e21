/*
 * Wraps the shared takePhoto picker so the publish screen can choose either a cover or content
 * media. Each picked LocalMedia becomes a SelectImgEntity holding its path and a type code. Both
 * methods open the picker on the activity AppManager reports as current and report back only
 * through the onSelected callback, so results arrive asynchronously. The caller gets nothing at
 * all when the picker is cancelled, returns null, or no activity is current. The model keeps no
 * state between calls.
 */
package com.draneria.jbzy.pharmacist.article.model

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.draneria.base.utils.path
import com.draneria.base.utils.pictureImg
import com.draneria.base.utils.takePhoto
import com.draneria.jbzy.pharmacist.article.contract.ArticlePublishContract
import com.draneria.jbzy.pharmacist.article.entity.SelectImgEntity
import com.draneria.mvp.manager.AppManager

class ArticlePublishModel : ArticlePublishContract.Model {
    override fun detachView() {

    }

    override fun selectCover(onSelected: (list: List<SelectImgEntity>) -> Unit) {
        // If no activity is current, the ?.let skips the picker entirely and onSelected is never
        // invoked.
        AppManager.getInstance().currentActivity()?.let { takePhoto(it, pictureImg, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: List<LocalMedia>?) {
                // A null result is dropped silently, while an empty list still reaches onSelected
                // as an empty list.
                if (result != null) {
                    val entities = mutableListOf<SelectImgEntity>()
                    // Every cover entry is tagged type 1 whatever its mime type, unlike the
                    // per-item typing in selectContentImg.
                    result.forEach { media ->
                        entities.add(
                                SelectImgEntity(
                                        imgUrl = media.path()
                                        , type = 1
                                )
                        )
                    }
                    onSelected.invoke(entities)
                }
            }

            // Cancelling produces no callback, so the caller must not rely on onSelected always
            // firing.
            override fun onCancel() {

            }
        }
                , null
                , maxSelectNum = 1
        ) }
    }

    /**
     * The gallery and selectNum values are passed straight to takePhoto, with at most one video
     * picked.
     */
    override fun selectContentImg(gallery: Int, selectNum: Int, onSelected: (list: List<SelectImgEntity>) -> Unit) {
        AppManager.getInstance().currentActivity()?.let { takePhoto(it, gallery, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: List<LocalMedia>?) {
                if (result != null) {
                    val entities = mutableListOf<SelectImgEntity>()
                    // Each item is typed by mime type: one for which isHasImage is true gives 1,
                    // anything else gives 2, so a photo plus a clip yields types [1, 2].
                    result.forEach { media ->
                        entities.add(
                                SelectImgEntity(
                                        imgUrl = media.path()
                                        , type = if (PictureMimeType.isHasImage(media.mimeType))
                                    1
                                else
                                    2
                                )
                        )
                    }
                    onSelected.invoke(entities)
                }
            }

            // As with the cover picker, a cancel sends nothing back to the caller.
            override fun onCancel() {

            }
        }
                , null
                , maxSelectNum = selectNum
                , maxVideoSelectNum = 1
        ) }
    }
}
