/*
 * Serializable, Moshi-annotated chart entry; code defaults to 0 but may be null, and both colours
 * default to null.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class StatisticCommonItem(
    val code: Int? = 0,
    val name: String = "",
    val value: Int = 0,
    val percent: String = "",
    val color: String? = null,
    val screenColor: String? = null

) : Serializable
