/*
 * JSON model pairing a NewClient and a Total; absent keys get fresh default instances.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientTrendData(
    @Json(name = "newClient")
    val newClient: NewClient? = NewClient(),
    @Json(name = "total")
    val total: Total? = Total()
)
