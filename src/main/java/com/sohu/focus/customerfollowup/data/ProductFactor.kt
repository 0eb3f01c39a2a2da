/*
 * Serializable factor with a code, a name and a list of SourceAction entries, all defaulted.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ProductFactor(
    val code: Int = -1,  // 因数编号
    val name: String = "",  // 因数名称
    val sourceActions: List<SourceAction> = emptyList()
): Serializable
