/*
 * Holds a house-loan calculation: the loan settings and amounts as text, plus monthly repayment
 * results for a single case and for the minimum and maximum ends of a range. Moshi reads and
 * writes only estateProspectusType, repaymentType and the three HouseCalculationVo fields. Every
 * other property is marked @Json(ignore = true), so after parsing it keeps its default until the
 * caller sets it. The class also implements java.io.Serializable.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi's generated adapter needs a default for each ignored property, and every parameter here
 * has one. selfPayment starts as an empty string while the other amounts start as null, so checks
 * on these fields must handle both.
 */
@JsonClass(generateAdapter = true)
data class CalculateResult(
    val estateProspectusType: Int = 1,
    var repaymentType: Int = 1, //还款方式: 1:等额本息；2：等额本金
    @Json(ignore = true) var loanType: Int = 1,  //贷款类型： 1:商贷；2：公积金；3：组合贷
    @Json(ignore = true) var loanYears: String = "30",
    @Json(ignore = true) var roundType: Int = 3,//0:向上保留1位小数；1：向下保留2位小数；2:向上保留万元；3:向下保留万元
    @Json(ignore = true) var downPaymentPercent: String? = null,
    @Json(ignore = true) var downPaymentAmount: String? = null,//首付
    @Json(ignore = true) var lowDownPayment: String? = null,//首付
    @Json(ignore = true) var highDownPayment: String? = null,//首付
    /**
     * 商业贷款
     */
    @Json(ignore = true) var commercialLoanRate: String? = null,//商贷利率
    @Json(ignore = true) var commercialLoanTotal: String? = null,//金额
    @Json(ignore = true) var commercialLoanPart: String? = null,//组合贷的商业贷款金额
    @Json(ignore = true) var minCommercialLoanPart: String? = null,//组合贷的商业贷款金额
    @Json(ignore = true) var maxCommercialLoanPart: String? = null,//组合贷的商业贷款金额
    @Json(ignore = true) var lowCommercialLoanTotal: String? = null,//金额
    @Json(ignore = true) var highCommercialLoanTotal: String? = null,//金额
    /**
     * 公积金贷款
     */
    @Json(ignore = true) var providentFundTotal: String? = null,//金额
    @Json(ignore = true) var lowProvidentFundTotal: String? = null,//金额
    @Json(ignore = true) var highProvidentFundTotal: String? = null,//金额
    @Json(ignore = true) var providentFundPart: String? = null,//组合贷的公积金贷款
    @Json(ignore = true) var minProvidentFundPart: String? = null,//组合贷的公积金贷款
    @Json(ignore = true) var maxProvidentFundPart: String? = null,//组合贷的公积金贷款
    @Json(ignore = true) var providentFundRate: String? = null,//公积金利率
    /**
     * 每月还款
     */
    val maxCalculationVo: HouseCalculationVo?=null,
    val minCalculationVo: HouseCalculationVo?=null,
    /**
     * 每月还款
     */
    val houseCalculationVo: HouseCalculationVo?=null,

    @Json(ignore = true) var selfPayment: String?="",//自持物业贷款总金额
    @Json(ignore = true) var minSelfPayment: String?=null,//自持物业贷款总金额
    @Json(ignore = true) var maxSelfPayment: String?=null//自持物业贷款总金额

) : Serializable
