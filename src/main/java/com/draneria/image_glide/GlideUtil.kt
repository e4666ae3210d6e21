package com.draneria.image_glide

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener

/**
 * Glide image loading for ImageViews. Used both as `GlideUtil.loadX(iv, ..)` and, for the
 * extension, inside `with(GlideUtil) { iv.loadImageCircle(url, radius) }`.
 */
object GlideUtil {

    /** Loads [url] centre-cropped with corners rounded by [radiusPx] pixels. */
    fun ImageView.loadImageCircle(url: String?, radiusPx: Int) {
        Glide.with(this)
            .load(url)
            .transform(CenterCrop(), RoundedCorners(radiusPx))
            .into(this)
    }

    /** Same as the [ImageView.loadImageCircle] extension, for [iv]. */
    @JvmName("loadImageRound")
    fun loadImageCircle(iv: ImageView, url: String?, radiusPx: Int) {
        iv.loadImageCircle(url, radiusPx)
    }

    /** Loads [url] cropped to a circle, as for an avatar. */
    fun loadImageCircle(iv: ImageView, url: String) {
        Glide.with(iv)
            .load(url)
            .circleCrop()
            .into(iv)
    }

    /** Loads [url] as it is. */
    fun loadImage(iv: ImageView, url: String) {
        Glide.with(iv)
            .load(url)
            .into(iv)
    }

    /** Loads [url] as a bitmap, telling [listener] when it is ready or has failed. */
    fun loadImage(iv: ImageView, url: String, listener: RequestListener<Bitmap>) {
        Glide.with(iv)
            .asBitmap()
            .load(url)
            .listener(listener)
            .into(iv)
    }
}
