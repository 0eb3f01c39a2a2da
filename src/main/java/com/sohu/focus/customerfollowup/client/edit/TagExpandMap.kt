/*
 * Parses the JSON in AppData.tagExpand into a new mutable map of Long keys to Int lists. For
 * example, {"5":[1,3]} gives 5 to [1,3], and no stored value gives an empty map.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.google.gson.Gson
import com.sohu.focus.customerfollowup.AppData

object TagExpandMap : () -> MutableMap<Long, List<Int>> {
    override fun invoke(): MutableMap<Long, List<Int>> {
        val type = TagExpandMapType().type
        val map: Map<Long, List<Int>>? = AppData.tagExpand
            ?.run { Gson().fromJson(this, type) }
        return map?.toMutableMap() ?: mutableMapOf()
    }
}
