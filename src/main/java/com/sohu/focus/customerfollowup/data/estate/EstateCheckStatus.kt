/*
 * Wraps one check flag, false by default, and supports Java serialization.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class EstateCheckStatus(val checkStatus: Boolean = false) : Serializable
