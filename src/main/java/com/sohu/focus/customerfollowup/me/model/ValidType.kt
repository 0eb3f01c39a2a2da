/*
 * Holds a code plus full and short names, each defaulted; Java-serializable and Moshi-annotated.
 */
package com.sohu.focus.customerfollowup.me.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ValidType(

    val code: Int = 0,
    val name: String = "",
    val shortName: String = ""


) : Serializable
