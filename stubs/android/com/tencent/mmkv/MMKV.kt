// Stand-in for Tencent MMKV (com.tencent:mmkv, whose native library does not load on the JVM):
// the members this app calls. Each MMKV id is one properties file under <filesDir>/mmkv, written
// again on every change; Parcelables are kept as their Parcel bytes in base64.
package com.tencent.mmkv

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.util.Base64
import java.util.Properties

class MMKV private constructor(private val file: File) {

    private val values = Properties().apply {
        if (file.exists()) file.inputStream().use { load(it) }
    }

    fun encode(key: String, value: String?): Boolean = put(key, value)

    fun encode(key: String, value: Boolean): Boolean = put(key, value.toString())

    fun encode(key: String, value: Int): Boolean = put(key, value.toString())

    fun encode(key: String, value: Parcelable?): Boolean = put(key, value?.let {
        val parcel = Parcel.obtain()
        try {
            it.writeToParcel(parcel, 0)
            Base64.getEncoder().encodeToString(parcel.marshall())
        } finally {
            parcel.recycle()
        }
    })

    fun decodeString(key: String): String? = values.getProperty(key)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean =
        values.getProperty(key)?.toBoolean() ?: defaultValue

    fun decodeInt(key: String, defaultValue: Int): Int =
        values.getProperty(key)?.toIntOrNull() ?: defaultValue

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>, defaultValue: T?): T? {
        val bytes = Base64.getDecoder().decode(values.getProperty(key) ?: return defaultValue)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Synchronized
    fun clearAll() {
        values.clear()
        save()
    }

    @Synchronized
    private fun put(key: String, value: String?): Boolean {
        if (value == null) values.remove(key) else values.setProperty(key, value)
        // A write that fails throws the IOException from save here instead of making encode return
        // false as MMKV's encode does, so every encode that returns reports true.
        save()
        return true
    }

    private fun save() {
        file.parentFile?.mkdirs()
        file.outputStream().use { values.store(it, null) }
    }

    companion object {
        private const val DEFAULT_ID = "mmkv.default"

        private var rootDir: File? = null

        private var default: MMKV? = null

        /** Sets the storage folder (<filesDir>/mmkv) and returns its path. */
        @JvmStatic
        @Synchronized
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv")
            rootDir = dir
            default = null
            return dir.path
        }

        @JvmStatic
        @Synchronized
        fun defaultMMKV(): MMKV {
            val dir = checkNotNull(rootDir) { "You should Call MMKV.initialize() first." }
            return default ?: MMKV(File(dir, DEFAULT_ID)).also { default = it }
        }
    }
}
