/*
 * Parses the JSON string in AppData.tagClassificationExpand into a new mutable map from Long keys
 * to Int lists.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.google.gson.Gson
import com.sohu.focus.customerfollowup.AppData

internal object TagClassificationExpandMapLoader : () -> MutableMap<Long, List<Int>> {
    override fun invoke(): MutableMap<Long, List<Int>> {
        // 1、加载本地json数据
        val type = TagClassificationExpandMapType().type
        // A null setting or a null Gson result falls back to an empty map.
        return AppData.tagClassificationExpand?.run {
            // noinspection UsePropertyAccessSyntax
            Gson().fromJson<Map<Long, List<Int>>>(this, type)
        }?.toMutableMap() ?: mutableMapOf()
    }
}
