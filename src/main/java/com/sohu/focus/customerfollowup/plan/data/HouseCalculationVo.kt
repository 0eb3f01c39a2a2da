package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

// 房贷计算的结果 实体类
@JsonClass(generateAdapter = true)
data class HouseCalculationVo(
    var decrementAmount: Double? = null,
    val decrementAmountDesc: String? = "",
    val firstMonthAmount: Double? = null,
    val firstMonthAmountDesc: String? = "",
    val loanAmount: Double? = null,
    val loanAmountDesc: String? = "",
    val loanYears: Int,
    val loanYearsDesc: String? = "",
    val monthlyAmount: Double? = null,
    val monthlyAmountDesc: String? = "",
    val totalInterest: Double? = null,
    val totalInterestDesc: String? = null,
    val totalPrice: Double? = null,
    val totalPriceDesc: String? = "",
    val totalPrincipalInterest: Double? = null,
    val totalPrincipalInterestDesc: String? = "",
    var downPaymentAmount: String? = ""
) : Serializable
