/*
 * A child entry whose id, name and rank each default when missing.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Children(
        val id: Int = 0,
        val name: String = "",
        val rank: Int = 0)
