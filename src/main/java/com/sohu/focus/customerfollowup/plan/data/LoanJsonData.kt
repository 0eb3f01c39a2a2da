/*
 * A serializable loan record with a generated Moshi adapter; every property has a default, which
 * that adapter uses for absent JSON members.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter=true)
data class LoanJsonData(

        var loanType: Int = 1,

        var totalPrice: String = "",

        var loanAmount: String = "",

        var businessCalculationRo: LoanDetailJsonData? = null,

        var houseProvidentFundCalculationRo: LoanDetailJsonData? = null,

) : Serializable
