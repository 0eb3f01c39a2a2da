/*
 * Moshi-mapped, Serializable payload with a close flag, reception id, time string and an optional
 * undoList.
 */
package com.sohu.focus.customerfollowup.workcard.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RecordCloseBody(
    val close: Boolean,
    val receptionId: Long,
    val time: String,
    val undoList: List<String> ?= null
) : Serializable
