/*
 * Serializable, Moshi-annotated holder of a total, a type, an optional unit and a list of RankItem
 * entries.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class StatisticRankData(
    val total: Int = 0,
    val type: Int = 0,
    val unit: String? = null,
    val data: List<RankItem> = ArrayList()
) : Serializable
