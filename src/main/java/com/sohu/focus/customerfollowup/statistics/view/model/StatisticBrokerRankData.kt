/*
 * Serializable holder of three optional StatisticRankData sections, follow, increase and sign, all
 * defaulting to null.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class StatisticBrokerRankData(
        val follow: StatisticRankData? = null,
        val increase: StatisticRankData? = null,
        val sign: StatisticRankData? = null
) : Serializable
