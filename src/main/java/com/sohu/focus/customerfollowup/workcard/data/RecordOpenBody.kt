/*
 * Holds the open flag, receptionId and time, read and written by RecordOpenBodyJsonAdapter and
 * Java-serializable.
 */
package com.sohu.focus.customerfollowup.workcard.data

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RecordOpenBody(
    val open: Boolean,
    val receptionId: Long,
    val time: String
) : Serializable
