/*
 * Holds five numeric fields as an immutable, Serializable value that Moshi reads and writes
 * through a generated adapter.
 */
package com.sohu.focus.customerfollowup.workcard.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CurrentWorkCardStatus(
        val clientId: Long,
        val projectId: Long,
        val receptionId: Long,
        val recordStatus: Int,
        val status: Int
) : Serializable
