/*
 * Holds the outcome of creating a prospectus, parsed by a generated Moshi adapter; missing fields
 * default, and preview is excluded from JSON.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ProspectusCreateResult(
    val estateProspectusId: Long? = null,
    val watermark: String = "",
    val title: String = "",
    val brokerName: String = "",
    val brokerPhone: String = "",
    val createDate: String = "",
    // 非接口参数，是否为预览
    @Json(ignore = true)
    var preview: Boolean = false
) : Serializable
