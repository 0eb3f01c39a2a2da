/*
 * Pairs an Initial and a Sign, each defaulting to a fresh instance.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignData(
    val initial: Initial = Initial(),
    val sign: Sign = Sign()
)
