/*
 * Holds one ranking row for a broker or team, with counts, rank and their text forms; Moshi fills
 * defaults for missing keys.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class IndicatorRankListData (
    val brokerId: Int? = -1,
    val count: Int? = -1,
    val countRe: String = "",
    val indexType: Int? = -1,
    val name: String? = "-",
    val rank: Int?,
    val rankRe: String = "",
    val teamId: Long? = -1,
    val teamName: String? = "-"
) : Serializable
