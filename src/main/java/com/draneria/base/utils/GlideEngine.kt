/*
 * Implements PictureSelector's image engine with Glide, through one shared instance made on the
 * first call to createGlideEngine. Grid thumbnails and album covers are decoded small, at fixed
 * sizes, with a placeholder. The preview loader decodes a bitmap and tells the callback when
 * loading starts and ends. It then shows the picture either in the zoomable long-image view or in
 * the plain ImageView.
 */
package com.draneria.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector's image loading, done by Glide.
 */
class GlideEngine private constructor() : ImageEngine {

    /** Loads a picture for the preview. */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    /**
     * Loads a picture for the preview: a long picture into [longImageView], which can be zoomed
     * and panned, any other into [imageView]. [callback] hears when loading starts and ends.
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
        callback: OnImageCompleteCallback?
    ) {
        // Decoded as a bitmap so that its width and height can decide whether it is a long
        // picture.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : ImageViewTarget<Bitmap>(imageView) {
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    callback?.onShowLoading()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // A failure only hides the loading; both views keep their current visibility.
                    callback?.onHideLoading()
                }

                override fun setResource(resource: Bitmap?) {
                    callback?.onHideLoading()
                    // With no bitmap the loading is still hidden, but neither view is changed.
                    if (resource == null) return
                    val isLong = MediaUtils.isLongImg(resource.width, resource.height)
                    // Exactly one of the two views is left visible.
                    longImageView.visibility = if (isLong) View.VISIBLE else View.GONE
                    imageView.visibility = if (isLong) View.GONE else View.VISIBLE
                    if (isLong) {
                        longImageView.setQuickScaleEnabled(true)
                        longImageView.setZoomEnabled(true)
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                        longImageView.setImage(
                            ImageSource.cachedBitmap(resource),
                            ImageViewState(0f, PointF(0f, 0f), 0)
                        )
                    } else {
                        imageView.setImageBitmap(resource)
                    }
                }
            })
    }

    /** Loads the cover of an album, small and with rounded corners. */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // override(180, 180) with sizeMultiplier 0.5 decodes at about 90 x 90 pixels. The picture
        // is cropped to fill that size and then rounded with an 8-pixel radius; the transforms run
        // in this order.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .placeholder(R.drawable.picture_image_placeholder)
            .into(imageView)
    }

    /** Loads a thumbnail of the picture grid. */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Cropped to fill 200 x 200; the placeholder shows until the picture is loaded.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(R.drawable.picture_image_placeholder)
            .into(imageView)
    }

    companion object {
        /**
         * lazy is synchronized by default, so concurrent first calls still share one instance.
         */
        private val instance by lazy { GlideEngine() }

        fun createGlideEngine(): GlideEngine = instance
    }
}
