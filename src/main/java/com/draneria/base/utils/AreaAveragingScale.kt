package com.draneria.base.utils

import android.graphics.Bitmap
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Resizes a bitmap by area averaging: each target pixel is the mean of the source area it covers,
 * each source pixel weighted by the part of it inside that area. This keeps thin strokes (such as
 * a signature) visible when shrinking a lot, where plain sampling drops them. Colours are averaged
 * premultiplied by alpha, so transparent pixels add no colour.
 */
class AreaAveragingScale(private val bitmap: Bitmap) {

    /** The bitmap resized to [width] x [height] pixels (ARGB_8888). */
    fun getScaledBitmap(width: Int, height: Int): Bitmap {
        val srcW = bitmap.width
        val srcH = bitmap.height
        val src = IntArray(srcW * srcH)
        bitmap.getPixels(src, 0, srcW, 0, 0, srcW, srcH)

        val xWeights = weights(srcW, width)
        val yWeights = weights(srcH, height)

        // Horizontal pass: every source row reduced to the target width, channels a, r*a, g*a, b*a.
        val rows = FloatArray(srcH * width * 4)
        for (y in 0 until srcH) {
            val rowStart = y * srcW
            for (dx in 0 until width) {
                val span = xWeights[dx]
                var a = 0f
                var r = 0f
                var g = 0f
                var b = 0f
                for (k in span.weights.indices) {
                    val px = src[rowStart + span.first + k]
                    val weight = span.weights[k]
                    val alpha = (px ushr 24) / 255f
                    a += weight * alpha
                    r += weight * alpha * ((px shr 16) and 0xff)
                    g += weight * alpha * ((px shr 8) and 0xff)
                    b += weight * alpha * (px and 0xff)
                }
                val o = (y * width + dx) * 4
                rows[o] = a
                rows[o + 1] = r
                rows[o + 2] = g
                rows[o + 3] = b
            }
        }

        // Vertical pass, then back to straight (unpremultiplied) ARGB.
        val out = IntArray(width * height)
        for (dy in 0 until height) {
            val span = yWeights[dy]
            for (dx in 0 until width) {
                var a = 0f
                var r = 0f
                var g = 0f
                var b = 0f
                for (k in span.weights.indices) {
                    val o = ((span.first + k) * width + dx) * 4
                    val weight = span.weights[k]
                    a += weight * rows[o]
                    r += weight * rows[o + 1]
                    g += weight * rows[o + 2]
                    b += weight * rows[o + 3]
                }
                out[dy * width + dx] = if (a <= 0f) {
                    0
                } else {
                    (channel(a * 255f) shl 24) or (channel(r / a) shl 16) or
                        (channel(g / a) shl 8) or channel(b / a)
                }
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888)
    }

    /** The source pixels first, first + 1, ... that one target pixel covers, with their shares. */
    private class Span(val first: Int, val weights: FloatArray)

    /**
     * For each of the [dst] target pixels along one axis of [src] source pixels, the source pixels
     * it covers and their share of it; the shares add up to 1.
     */
    private fun weights(src: Int, dst: Int): Array<Span> {
        val scale = src.toDouble() / dst
        return Array(dst) { d ->
            val start = d * scale
            val end = (d + 1) * scale
            val first = start.toInt()
            val last = min(src - 1, max(first, ceil(end).toInt() - 1))
            val weights = FloatArray(last - first + 1) { k ->
                val i = first + k
                val covered = min(end, i + 1.0) - max(start, i.toDouble())
                (covered / scale).toFloat()
            }
            Span(first, weights)
        }
    }

    private fun channel(value: Float): Int = value.roundToInt().coerceIn(0, 255)
}
