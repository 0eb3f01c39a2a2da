/*
 * Holds style, show-lock and show-type settings, defaulting to 1, ShowLockData() and 1, and is
 * Serializable.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class EstateStyleData(
    val style: Int = 1,
    val estateStyle2ShowLock: ShowLockData = ShowLockData(),
    val showType: Int = 1
) : Serializable
