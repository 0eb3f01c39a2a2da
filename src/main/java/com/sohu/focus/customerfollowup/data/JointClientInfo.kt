/*
 * Serializable holder for a client's name, telephone and card number, each nullable and defaulting
 * to empty.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class JointClientInfo(
    val name: String? = "",
    val telephone: String? = "",
    val cardNum: String? = "",
) : Serializable
