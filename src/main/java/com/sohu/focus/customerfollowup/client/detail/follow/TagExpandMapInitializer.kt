/*
 * Parses the AppData.tagExpand JSON with Gson into a map from Long keys to lists of Int, the same
 * way the classification initializer does.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sohu.focus.customerfollowup.AppData

/**
 * 标签展开集合
 *
 */
internal object TagExpandMapInitializer : () -> Map<Long, List<Int>> {
    override fun invoke(): Map<Long, List<Int>> {
        return Gson().fromJson<Map<Long, List<Int>>?>(
            AppData.tagExpand, object : TypeToken<Map<Long, List<Int>>>() {}.type
        ).run {
            // A null result from Gson gives an empty mutable map.
            this?.toMutableMap() ?: mutableMapOf()
        }
    }
}
