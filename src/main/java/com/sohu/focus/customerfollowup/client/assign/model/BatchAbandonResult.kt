/*
 * Holds a batch-abandon response: a request id plus success and fail counts, each with a default.
 */
package com.sohu.focus.customerfollowup.client.assign.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class BatchAbandonResult(
    val requestId: String = "",
    val success: Int = 0,
    val fail: Int = 0
) : Serializable
