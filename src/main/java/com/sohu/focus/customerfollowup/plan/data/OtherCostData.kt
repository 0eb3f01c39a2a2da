/*
 * Serializable name and value string pair that Moshi maps to JSON.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OtherCostData(
    val name: String = "",
    val value: String = "",
) : Serializable
