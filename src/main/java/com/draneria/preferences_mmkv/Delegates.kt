package com.draneria.preferences_mmkv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base for objects whose properties are stored in MMKV. Every subclass uses the default MMKV
 * instance and the property name as key, so equally named properties of different subclasses
 * (SPUtil.token and SPUtil.Login.token) are one stored value.
 */
abstract class Delegates {

    val kv: MMKV
        get() = MMKV.defaultMMKV()

    /** A String property, null until written. */
    fun string() = object : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? =
            kv.decodeString(property.name)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            kv.encode(property.name, value)
        }
    }

    /** A Boolean property, false until written. */
    fun boolean() = object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
            kv.decodeBool(property.name, false)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            kv.encode(property.name, value)
        }
    }

    /** An Int property, 0 until written. */
    fun int() = object : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Int =
            kv.decodeInt(property.name, 0)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
            kv.encode(property.name, value)
        }
    }

    /** Removes every stored value. */
    fun clearAll() {
        kv.clearAll()
    }
}
