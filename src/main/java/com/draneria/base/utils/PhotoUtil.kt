/*
 * Opens the PictureSelector gallery or camera for images, mp4 video or both, choosing a typed
 * builder from the gallery code and then adding shared settings before launching. The gallery
 * overloads add crop, count and preselection options. Each pair of overloads differs in whether
 * results go to a callback listener or to onActivityResult with a request code, where
 * getResultData unpacks the Intent. Every launch uses the Glide image engine.
 */
package com.draneria.base.utils

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.draneria.base.R
import com.draneria.utils.ScreenUtils

/**
 * 1：图，2：视频，3：图+视频
 */
const val pictureImg = 1
const val pictureVideo = 2
/**
 * Any gallery value other than 1 or 2 falls to the else branches, so it acts like pictureAll in
 * takePhoto and like pictureImg in takeCamera.
 */
const val pictureAll = 3

/**
 * 获取照片
 * isCamera 是否显示照相按钮
 * gallery 1：图，2：视频，3：图+视频
 * maxSelectNum 最大数量
 * maxVideoSelectNum 视频最大数量
 * isCrop 是否圆形裁剪
 * isWithVideoImage 是否可以同时选择视频和图片.false,默认不可以选择
 * isEnableCrop 是否裁剪
 */
fun takePhoto(
    activity: Activity,
    gallery: Int,
    listener: OnResultCallbackListener<LocalMedia>,
    data: List<LocalMedia>?,
    isGif: Boolean = false,
    isCamera: Boolean = true,
    maxSelectNum: Int = 9,
    maxVideoSelectNum: Int = 9,
    isCrop: Boolean = false,
    isWithVideoImage: Boolean = false,
    isEnableCrop: Boolean = false
) {
    // The image branch carries the crop setup: a square aspect ratio and an optional circle mask
    // with a white 2dp border over a dimmed backdrop, with rotation off. Cropping runs only when
    // isEnableCrop is true.
    val picKing = when (gallery) {
        pictureImg -> {
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .isGif(isGif)
                .isEnableCrop(isEnableCrop)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(isCrop)
                .showCropFrame(false)
                .showCropGrid(false)
                .setCircleDimmedBorderColor(ContextCompat.getColor(activity, R.color.white))
                .setCircleStrokeWidth(ScreenUtils.dp2px(2F))
                .setCropDimmedColor(ContextCompat.getColor(activity, R.color.color_25_black))
                .rotateEnabled(false)
        }
        pictureVideo -> {
            PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo())
                .queryMimeTypeConditions("video/mp4")
        }
        else -> {
            // The mixed branch queries only jpeg, png and mp4, and isGif is applied only in the
            // image branch.
            PictureSelector.create(activity).openGallery(PictureMimeType.ofAll())
                .queryMimeTypeConditions(
                    "image/jpeg",
                    "image/png",
                    "video/mp4"
                )
        }
    }
    // These settings are common to every branch; the custom video preview is bound here for all
    // types, and forResult(listener) launches the picker with picks returned to the listener.
    picKing
        .bindCustomPlayVideoCallback(PicturePlayerVideo(activity))
        .imageEngine(GlideEngine.createGlideEngine())
        .selectionData(data)
        .isCamera(isCamera)// 是否显示拍照按钮
        .isWithVideoImage(isWithVideoImage)
        .maxSelectNum(maxSelectNum)
        .maxVideoSelectNum(maxVideoSelectNum)
        .forResult(listener)
}

/**
 * 获取照片
 * result 请求码
 * isCamera 是否显示照相按钮
 * gallery 1：图，2：视频，3：图+视频
 * maxSelectNum 最大数量
 * maxVideoSelectNum 视频最大数量
 * isCrop 是否圆形裁剪
 * isWithVideoImage 是否可以同时选择视频和图片.false,默认不可以选择
 * isEnableCrop 是否裁剪
 */
fun takePhoto(
    activity: Activity,
    gallery: Int,
    result: Int,
    data: List<LocalMedia>?,
    isGif: Boolean = false,
    isCamera: Boolean = true,
    maxSelectNum: Int = 9,
    maxVideoSelectNum: Int = 9,
    isWithVideoImage: Boolean = false,
    isCrop: Boolean = false,
    isEnableCrop: Boolean = false

) {
    // This follows the same flow as the listener overload, but isWithVideoImage comes before
    // isCrop here, so positional callers must match this order.
    val picKing = when (gallery) {
        pictureImg -> {
            // Here both the crop dimming and the circle border use color_25_black, and no stroke
            // width is set.
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .isGif(isGif)// 是否显示gif图片
                .selectionData(data)// 是否传入已选图片
                .withAspectRatio(1, 1) // 裁剪比例
                .isEnableCrop(isEnableCrop) // 是否裁剪
                .circleDimmedLayer(isCrop) // 是否开启圆形裁剪功能
                .setCropDimmedColor(
                    ContextCompat.getColor(activity, R.color.color_25_black)
                )
                .setCircleDimmedBorderColor(ContextCompat.getColor(activity, R.color.color_25_black))
                .rotateEnabled(false)
        }
        // In this overload the preview callback is bound only for video picks.
        pictureVideo -> {
            PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo())
                .queryMimeTypeConditions("video/mp4")
                .bindCustomPlayVideoCallback(PicturePlayerVideo(activity))
        }
        else -> {
            PictureSelector.create(activity).openGallery(PictureMimeType.ofAll())
                .queryMimeTypeConditions(
                    "image/jpeg",
                    "image/png",
                    "video/mp4"
                )
        }
    }
    // forResult(result) delivers picks to the activity's onActivityResult under that request code;
    // read them with getResultData.
    picKing
        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
        .selectionData(data)// 是否传入已选图片
        .isCamera(isCamera)// 是否显示拍照按钮
        .isWithVideoImage(isWithVideoImage) //是否可以选择视频和图片
        .maxSelectNum(maxSelectNum) //最大数量
        .maxVideoSelectNum(maxVideoSelectNum) //视频最大数量
        .forResult(result)


}

/**
 * 拍照或录像
 * gallery 1：图，2：视频，其他：图
 * recordVideoSecond 录像时长（秒）
 */
fun takeCamera(
    activity: Activity,
    gallery: Int,
    listener: OnResultCallbackListener<LocalMedia>,
    recordVideoSecond: Int = 60 * 3
) {
    // The camera records video only for pictureVideo, capped at recordVideoSecond (default 180
    // seconds); every other code takes a photo.
    val picKing = when (gallery) {
        pictureVideo -> {
            PictureSelector.create(activity).openCamera(PictureMimeType.ofVideo())
                .recordVideoSecond(recordVideoSecond)
        }
        pictureImg -> {
            PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
        }
        else -> {
            PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
        }
    }
    picKing
        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
        .forResult(listener)
}


/**
 * 拍照或录像
 * gallery 1：图，2：视频，其他：图
 * result 请求码
 * recordVideoSecond 录像时长（秒）
 */
fun takeCamera(
    activity: Activity,
    gallery: Int,
    result: Int,
    recordVideoSecond: Int = 60 * 3
) {
    // This is the same as the listener version, but results come back through onActivityResult
    // with the request code.
    val picKing = when (gallery) {
        pictureVideo -> {
            PictureSelector.create(activity).openCamera(PictureMimeType.ofVideo())
                .recordVideoSecond(recordVideoSecond)
        }
        pictureImg -> {
            PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
        }
        else -> {
            PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
        }
    }
    picKing
        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
        .forResult(result)
}


/**
 * Pulls the selected media out of the result Intent passed to onActivityResult.
 */
fun getResultData(data: Intent?): MutableList<LocalMedia> {
    return PictureSelector.obtainMultipleResult(data)
}
