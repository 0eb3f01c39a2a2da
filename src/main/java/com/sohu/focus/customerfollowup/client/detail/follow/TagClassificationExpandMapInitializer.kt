/*
 * Reads AppData.tagClassificationExpand as JSON with Gson into a map from Long keys to lists of
 * Int.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sohu.focus.customerfollowup.AppData

/**
 * 标签分类展开集合
 *
 */
internal object TagClassificationExpandMapInitializer : () -> Map<Long, List<Int>> {
    override fun invoke(): Map<Long, List<Int>> {
        return Gson().fromJson<Map<Long, List<Int>>?>(
            AppData.tagClassificationExpand, object : TypeToken<Map<Long, List<Int>>>() {}.type
        ).run {
            // A null result from Gson gives an empty mutable map; otherwise a mutable copy is
            // returned.
            this?.toMutableMap() ?: mutableMapOf()
        }
    }
}
