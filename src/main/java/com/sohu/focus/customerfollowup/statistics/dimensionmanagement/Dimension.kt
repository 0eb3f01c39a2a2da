/*
 * Serializable record of one dimension, read from JSON by a Moshi-generated adapter.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * Keys absent from the JSON take these defaults.
 */
@JsonClass(generateAdapter = true)
data class Dimension(
    val dimensionId: Int = 0,
    val id: Int = 0,
    val isTagGroup: Boolean = false,
    val multiStatus: Int = 0,
    val name: String = "",
    val rank: Int = 0,
    val status: Int = 0,
    val tagSourceRank: Int? = 0,
    val fixSourceRank: Int? = 0,
) : Serializable
