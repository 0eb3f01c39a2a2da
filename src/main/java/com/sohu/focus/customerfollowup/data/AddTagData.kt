/*
 * Serializable Moshi-mapped tag record: group id, name and selection flag, all mutable with
 * defaults.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AddTagData(var tagGroupId: Int = 0, var name: String = "",
                      var selected: Boolean = false) : Serializable {
    /**
     * Copies the Tag's three values into this instance and returns this same object, not a copy.
     */
    fun transferFromTag(tag: Tag): AddTagData {
        tagGroupId = tag.tagGroupId
        name = tag.tagName
        selected = tag.isSelect
        return this
    }
}
