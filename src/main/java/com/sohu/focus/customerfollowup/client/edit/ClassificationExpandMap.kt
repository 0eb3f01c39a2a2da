/*
 * Parses the JSON string in AppData.tagClassificationExpand into a fresh mutable map of Long keys
 * to Int lists. For example, a stored {"3":[0,2]} gives 3 to [0,2].
 */
package com.sohu.focus.customerfollowup.client.edit

import com.google.gson.Gson
import com.sohu.focus.customerfollowup.AppData

object ClassificationExpandMap : () -> MutableMap<Long, List<Int>> {
    override fun invoke(): MutableMap<Long, List<Int>> {
        val type = ClassificationExpandMapType().type
        val map: Map<Long, List<Int>>? = AppData.tagClassificationExpand
            ?.run { Gson().fromJson(this, type) }
        // When nothing is stored, the result is an empty map. The copy can be edited without
        // touching the parsed map.
        return map?.toMutableMap() ?: mutableMapOf()
    }
}
