/*
 * Describes one project entry, and every field has a default so its JSON adapter can build it when
 * keys are missing.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ProjectItem(
    val name: String = "",
    val projectId: Long = -1,
    val roleIdList: List<Long> = listOf(),
    val hasExpired: Boolean = false,
    val expireTime: String = ""
) : Serializable
