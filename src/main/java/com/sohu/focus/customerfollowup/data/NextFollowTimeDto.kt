/*
 * Holds three Boolean flags; Moshi generates its JSON adapter, and the defaults fill any flag
 * missing from the input.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NextFollowTimeDto(
    val hangOn: Boolean = true,
    //true有效，false无效
    val valid: Boolean = false,
    val invalid: Boolean = false

) : Serializable
