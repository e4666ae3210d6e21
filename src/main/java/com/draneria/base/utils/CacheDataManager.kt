package com.draneria.base.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.util.Locale

/**
 * The app's cache: its internal cache directory and, when external storage is mounted, its
 * external one.
 */
object CacheDataManager {

    /**
     * The total size of the cache as shown to the user: whole kilobytes below a megabyte ("300K"),
     * else megabytes with one decimal ("2.5M"); nothing, or less than a kilobyte, is "0.0M".
     */
    fun getTotalCacheSize(context: Context): String {
        val size = cacheDirs(context).sumOf { sizeOf(it) }
        return if (size in 1024 until 1024 * 1024) {
            "${size / 1024}K"
        } else {
            String.format(Locale.US, "%.1fM", size / (1024.0 * 1024.0))
        }
    }

    /** Deletes everything in the cache directories (the directories themselves stay). */
    fun clearAllCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> {
        val dirs = mutableListOf<File>()
        context.cacheDir?.let { dirs.add(it) }
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir?.let { dirs.add(it) }
        }
        return dirs
    }

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
