/*
 * Serializable, Moshi-annotated model with a name, a total and a list of StatisticCommonItem
 * entries, every field defaulted.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class StatisticCommonData(
    val name: String = "",
    val total: Int = 0,
    val data: List<StatisticCommonItem> = listOf()
) : Serializable
