/*
 * Immutable serializable record of payment fields, each with a default so Moshi can build it from
 * JSON that omits any field; projectId defaults to -1.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PaymentData(
    val id: String = "",
    val projectId: Long = -1,
    val name: String = "",
    val discount: Double = 1.0,
    val remark: String = "",
    val createTime: String = "",
    val updateTime: String = "",
    val updater: Int = 0,
    val range: String = "",
    val rangeShow: String = "",
    val paymentTemplate: String = "",
    val status: Int = 0
) : Serializable
