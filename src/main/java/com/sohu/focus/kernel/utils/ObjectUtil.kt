/*
 * Parses a JSON string into a reified type, and turns any value back into JSON, through adapters
 * from MoshiUtils.moshiBuild.
 */
package com.sohu.focus.kernel.utils

inline fun <reified T> String.fromJson(): T {
    val type = object : TypeToken<T>() {}.type
    val adapterMethod = MoshiUtils.moshiBuild.adapter<T>(type)
    return adapterMethod.fromJson(this) as T
}

fun Any.toJson(): String {
    val type = object : TypeToken<Any>() {}.type
    val adapterMethod = MoshiUtils.moshiBuild.adapter<Any>(type)
    return adapterMethod.toJson(this) ?: ""
}
