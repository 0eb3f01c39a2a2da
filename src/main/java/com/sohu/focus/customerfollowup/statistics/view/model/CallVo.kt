/*
 * Four call counts, each defaulting to zero when omitted, that are Serializable and marked for a
 * Moshi JSON adapter.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CallVo(
    val callTo: Int = 0,
    val newCallFrom: Int = 0,
    val oldCallFrom: Int = 0,
    val totalCallFrom: Int = 0
) : Serializable
