/*
 * Records one field's name with its old and new string values, each defaulting to empty.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FieldChange(
    val fieldName: String = "",
    val newValue: String = "",
    val oldValue: String = ""
): Serializable
