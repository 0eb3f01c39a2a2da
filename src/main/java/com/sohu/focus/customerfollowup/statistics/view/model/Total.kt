package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

/**
 *  description：购房意向 model
 */
@JsonClass(generateAdapter = true)
data class Total(
    val `data`: List<Data>? = emptyList(),
    val total: Int? = 0,
    val type: Int? = 0,
    val unit: String? = ""
)
