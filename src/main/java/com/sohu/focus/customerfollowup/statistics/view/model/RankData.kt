package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Description: 分页数据
 */
@JsonClass(generateAdapter = true)
data class RankData(
    val currentPage: Int? = 0,
    val hasNext: Boolean? = false,
    val list: List<ChannelRankData>? = emptyList(),
    val pageSize: Int? = 0
) : Serializable
