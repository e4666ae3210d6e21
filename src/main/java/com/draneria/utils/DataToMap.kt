package com.draneria.utils

import java.lang.reflect.Modifier

/**
 * The bean's fields as a map from field name to value, in declaration order (superclass fields
 * first). Static, transient and synthetic fields and fields whose value is null are left out.
 */
fun Any.dataToMap(): Map<String, Any> {
    val map = LinkedHashMap<String, Any>()
    val classes = generateSequence(javaClass) { it.superclass }
        .takeWhile { it != Any::class.java }
        .toList()
        .asReversed()
    for (clazz in classes) {
        for (field in clazz.declaredFields) {
            if (field.isSynthetic || Modifier.isStatic(field.modifiers) || Modifier.isTransient(field.modifiers)) {
                continue
            }
            field.isAccessible = true
            val value = field.get(this) ?: continue
            map[field.name] = value
        }
    }
    return map
}

/**
 * Same as [Any.dataToMap], for [obj].
 */
@JvmName("dataToMapOf")
fun dataToMap(obj: Any): Map<String, Any> = obj.dataToMap()
