/*
 * Holds eight counts of pending follow-up work, each defaulting to 0 when absent, and can be
 * passed through Java serialization.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NeedToDo(
    val increaseNeedFollow: Int = 0,
    val overdueReturnVisit: Int = 0,
    val followRecycle: Int = 0,
    val visitRecycle: Int = 0,
    val subscriptionRecycle: Int = 0,
    val todayReturnVisit: Int = 0,
    val visitNeedFollow: Int = 0,
    val visitNeedHandle: Int = 0
) : Serializable
