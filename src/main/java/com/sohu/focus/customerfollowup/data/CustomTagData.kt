/*
 * Holds a field id and value pair that can be serialized and mapped to JSON.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CustomTagData(
        var fieldId: Long = 0L,
        var value: String = ""
) : Serializable {
    /**
     * Overwrites this instance in place from tag and returns it for chaining.
     */
    fun transferFromTag(tag: CustomFieldData): CustomTagData {
        this.fieldId = tag.fieldId
        this.value = tag.fieldValue
        return this
    }
}
