/*
 * A serializable value record of thirteen JSON properties plus two mutable fields that Moshi
 * ignores. The JsonClass annotation makes Moshi use a generated adapter, so parsed copies always
 * keep the ignored fields at "" and false.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RealEstateStructure(
    val estateStatus: Int = -1,
    val floorId: Int = -1,
    val hasActivity: Boolean = false,
    val hasValidSubscriptionOrder: Boolean = false,
    val id: Long = -1L,
    val layoutId: Int = 0,
    val layoutName: String = "",
    val name: String = "",
    val rank: Int = 0,
    val selected: Boolean = true,
    val type: Int = -1,
    val locking: Int = 0,
    val activityName: String = "",
    @Json(ignore = true)
    var unitName: String = "",
    @Json(ignore = true)
    var preControlSelect: Boolean = false
) : Serializable
