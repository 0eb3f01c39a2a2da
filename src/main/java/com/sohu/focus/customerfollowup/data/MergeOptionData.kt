/*
 * Bundles four nullable option lists: price, status and type as EstateStatus, and layout as
 * EstateLayout. A missing key stays null rather than becoming an empty list.
 */
package com.sohu.focus.customerfollowup.data

import com.sohu.focus.customerfollowup.data.estate.EstateLayout
import com.sohu.focus.customerfollowup.data.estate.EstateStatus
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MergeOptionData(
    val priceOptionList: List<EstateStatus>? = null,
    val statusOptionList: List<EstateStatus>? = null,
    val layoutOptionList: List<EstateLayout>? = null,
    val typeOptionList: List<EstateStatus>? = null
): Serializable
