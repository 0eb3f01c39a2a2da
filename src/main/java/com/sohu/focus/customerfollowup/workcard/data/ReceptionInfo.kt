/*
 * Moshi-mapped reception record whose six fields all default to null, so any key may be absent
 * from the JSON.
 */
package com.sohu.focus.customerfollowup.workcard.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceptionInfo(
    val projectId: Int? = null,
    val receptionId: Int? = null,
    val recordBeginTime: String? = null,
    val recordEndTime: String? = null,
    val recordStatus: Int? = null,
    val status: Int? = null
)
