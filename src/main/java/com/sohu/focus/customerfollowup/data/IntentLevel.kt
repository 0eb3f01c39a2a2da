/*
 * Holds an intent level's display names, code and score range, and every property has a default,
 * so JSON may omit any of them.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntentLevel(
        val appShowName: String = "",
        val code: Int = -1,
        val intentLevel: String = "",
        val maxScore: Int = -1,
        val minScore: Int = -1,
        val name: String = "",
        val shortName: String = ""
)
