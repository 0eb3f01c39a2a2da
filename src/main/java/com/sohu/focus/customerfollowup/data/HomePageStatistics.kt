/*
 * Wraps a list of Data entries and an update-time string, both nullable.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Missing keys get empty defaults; explicit JSON nulls stay null.
 */
@JsonClass(generateAdapter = true)
data class HomePageStatistics(
    val data: List<Data>? = emptyList(),
    val updateTime: String? = ""
) : Serializable
