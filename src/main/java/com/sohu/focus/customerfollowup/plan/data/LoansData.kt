/*
 * Holds the mutable Compose state for a loan calculator: loan type, down payment, commercial and
 * provident-fund amounts with their low and high bounds, rates, LPR, term, repayment type and
 * self-paid funds. Each `mutableStateOf` field recomposes readers when it changes. Amounts are
 * kept as strings, and the LPR is kept as a BigDecimal.
 */
package com.sohu.focus.customerfollowup.plan.data

import androidx.compose.runtime.mutableStateOf
import java.math.BigDecimal

class LoansData {
    // 0-组合贷款 1-商业贷款 2-公积金贷款
    val loansType = mutableStateOf(1)
    // 0-四大行总行利率 1-房贷利率涨跌幅
    val roundingType = mutableStateOf(1)
    // 首付
    val downPayment = mutableStateOf("")
    val lowDownPayment = mutableStateOf("")
    val highDownPayment = mutableStateOf("")
    /**
     * A whole-number percent of the total price, not a fraction, so 30 means 30%.
     */
    val downPaymentRate = mutableStateOf(30) //总价的30%
    // 商贷总额
    val commercialLoanTotal = mutableStateOf("")
    // 商贷评估额
    val commercialLoanPart = mutableStateOf("")
    val minCommercialLoanPart = mutableStateOf("")
    val maxCommercialLoanPart = mutableStateOf("")
    val lowCommercialLoanTotal = mutableStateOf("")
    val highCommercialLoanTotal = mutableStateOf("")

    val commercialLoanRate = mutableStateOf("0")
    val commercialLoanRateType = mutableStateOf(1) //利率类型 LPR基点加点
    // 公积金贷款总额
    val providentFundTotal = mutableStateOf("")
    val lowProvidentFundTotal = mutableStateOf("")
    val highProvidentFundTotal = mutableStateOf("")
    // 公积金贷款评估总额
    val providentFundPart = mutableStateOf("")
    val minProvidentFundPart = mutableStateOf("")
    val maxProvidentFundPart = mutableStateOf("")
    // 公积金贷款利率
    val providentFundRate = mutableStateOf("3.1")
    /**
     * Starts at zero and holds no real rate until it is assigned; lprUpdateTime stays empty until
     * then.
     */
    val lpr = mutableStateOf(BigDecimal("0"))
    val lprUpdateTime = mutableStateOf("")
    val basePoint = mutableStateOf("0")

    // 贷款期限 年
    val loanPeriod = mutableStateOf(30)
    val repaymentType = mutableStateOf(1)
    // 自有资金
    val selfPayment = mutableStateOf("")
    val minSelfPayment = mutableStateOf("")
    val maxSelfPayment = mutableStateOf("")

    val paymentInputTag = mutableStateOf(false)
    val combineInputTag = mutableStateOf(false)

    // 初始默认情况
    var initialOldInterestIndex = 0 //LPR下限
    var initialProvidentFundIndex = 1 //基准补点
    var initialPeriodIndex = 29 //30年
    var initialRatioIndex = 14 //加点百分比
}
