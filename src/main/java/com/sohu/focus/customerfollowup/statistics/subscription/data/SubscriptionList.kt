/*
 * Data class for one page of subscription records with paging counts and extra data, serializable
 * through a generated JSON adapter.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SubscriptionList(
    val currentPage : Int = 0,
    val hasNext: Boolean = false,
    val list: List<SubscriptionDetail> = listOf(),
    val pageSize: Int = 0,
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val extra: Extra= Extra(0)
):Serializable{
    /**
     * The no-argument constructor starts currentPage at 1, while the defaulted primary constructor
     * starts it at 0.
     */
    constructor(): this(1,false,listOf(),0,0,0, Extra(0))
}
