// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeCompat (library not served): rescales a
// Resources' DisplayMetrics so that a design size in dp spans the screen's width (or height).
package me.jessyan.autosize

import android.content.res.Resources
import android.util.DisplayMetrics

object AutoSizeCompat {

    /**
     * Sets density so that [sizeInDp] dp equal the screen width in pixels when [isBaseOnWidth], or
     * the screen height otherwise. The font scale the user chose (system scaledDensity / density) is
     * kept, and the Configuration's screen size in dp follows the new density.
     */
    @JvmStatic
    fun autoConvertDensity(resources: Resources, sizeInDp: Float, isBaseOnWidth: Boolean) {
        if (sizeInDp <= 0f) return
        val metrics = resources.displayMetrics
        val screenPx = if (isBaseOnWidth) metrics.widthPixels else metrics.heightPixels
        if (screenPx <= 0) return

        val system = Resources.getSystem().displayMetrics
        val fontScale = if (system.density > 0f) system.scaledDensity / system.density else 1f

        val targetDensity = screenPx / sizeInDp
        val targetDensityDpi = (targetDensity * DisplayMetrics.DENSITY_DEFAULT).toInt()

        metrics.density = targetDensity
        metrics.densityDpi = targetDensityDpi
        metrics.scaledDensity = targetDensity * fontScale

        val config = resources.configuration
        config.screenWidthDp = (metrics.widthPixels / targetDensity).toInt()
        config.screenHeightDp = (metrics.heightPixels / targetDensity).toInt()
    }
}
