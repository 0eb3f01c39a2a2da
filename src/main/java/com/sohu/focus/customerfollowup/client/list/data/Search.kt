/*
 * Holds one search condition as six strings, each defaulting to empty, and flattens it into an
 * ordered string map.
 */
package com.sohu.focus.customerfollowup.client.list.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Search(
    val fieldId: String = "",
    val fieldName: String = "",
    val keyword: String = "",
    val max: String = "",
    val min: String = "",
    val type: String = ""
) : Serializable {
    /**
     * Keys follow declaration order, and a constant fixed=true entry with no property behind it is
     * appended last.
     */
    fun toMap(): Map<String, String> {
        val hashMap = LinkedHashMap<String, String>()

        hashMap["fieldId"] = "${this.fieldId}"
        hashMap["fieldName"] = "${this.fieldName}"
        hashMap["keyword"] = "${this.keyword}"
        hashMap["max"] = "${this.max}"
        hashMap["min"] = "${this.min}"
        hashMap["type"] = "${this.type}"
        hashMap["fixed"] = "true"

        return hashMap
    }
}
