package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 维度列表
 */
@JsonClass(generateAdapter = true)
data class DimensionList(

    /**
     * 不生效维度列表
     */
    val invalidList: List<Dimension>? = listOf(),

    /**
     * 生效维度列表
     */
    val validList: List<Dimension>? = listOf(),
) : Serializable
