/*
 * Models a bind response parsed by Moshi; every field may be absent, and status falls back to -1
 * when missing.
 */
package com.sohu.focus.customerfollowup.client.list.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GkbBindSpResponse(val message: String? = null,
                             val recordId: Int? = null,
                             val status: Int = -1,
                             val visualPhone: String? = null) : Serializable
