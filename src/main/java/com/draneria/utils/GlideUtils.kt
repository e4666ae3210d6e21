package com.draneria.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Glide loads with a placeholder, which is also shown when the load fails.
 */
object GlideUtils {

    /** Loads [url] into [iv]. */
    @JvmStatic
    fun showImg(iv: ImageView, url: String, @DrawableRes placeholder: Int) {
        Glide.with(iv)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .into(iv)
    }

    /** Loads [url] into [iv] cropped to a circle. */
    @JvmStatic
    fun circleImg(iv: ImageView, @DrawableRes placeholder: Int, url: String) {
        Glide.with(iv)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .circleCrop()
            .into(iv)
    }
}
