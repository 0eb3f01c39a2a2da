/*
 * Bundles three lists of code entries; each defaults to empty, so omitted arguments yield empty
 * lists rather than null.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CommonEnums(
    val productTypeEnums: List<ProductTypeEnumX> = emptyList(),
    val contractProcessEnums: List<CommonEnum> = emptyList(),
    val contractStatusEnums: List<CommonEnum> = emptyList(),
) : Serializable
