/*
 * Mutable, serializable pair of loan amount and rate strings, each defaulting to empty.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LoanDetailJsonData(
        var loanAmount:String = "",
        var loanRate:String = ""
):Serializable
