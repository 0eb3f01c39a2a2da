/*
 * Holds one upgrade record read from JSON through Moshi; every field is nullable and defaults to
 * zero, empty or false when absent.
 */
package com.sohu.focus.customerfollowup.upgrade

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionInfo(
        val appType: Int? = 0,
        val content: String? = "",
        val id: Int? = 0,
        val needForce: Boolean? = false,
        val needRemind: Boolean? = false,
        val urgency: Int? = 0,
        val versionStr: String? = "",
)
