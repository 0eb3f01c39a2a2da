/*
 * Converts loan inputs held by a LoansData into a serializable snapshot that Moshi can turn into
 * JSON. transferFromLoansData first overwrites the scalar settings. It then uses the plan type to
 * build either one LoanJsonData for a single house price or two for a maximum and minimum price
 * range. Each LoanJsonData carries the loan type, the total price passed in, a combined loan
 * amount, and optional commercial and provident-fund details. The detail amounts go through
 * roundNumber with the chosen rounding type, and their percent rates are turned into fractions.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.sohu.focus.customerfollowup.plan.viewmodel.roundNumber
import com.sohu.focus.customerfollowup.plan.viewmodel.toBigDecimal
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Moshi generates the adapter for this class through code generation. Before any transfer, the
 * defaults give repaymentType 1, a 30-year term, empty down-payment strings and no price slots.
 */
@JsonClass(generateAdapter = true)
data class CalculateData(
    var estateProspectusType: Int = 0,
    var loanRoundingType: Int = 0,
    var repaymentType: Int = 1, // 还款类型
    var loanYears : Int = 30, // 贷款年数
    var maxPrice: LoanJsonData? = null,
    var minPrice: LoanJsonData? = null,
    var housePrice: LoanJsonData? = null,
    var downPaymentPercent : String = "", // 首付比例
    var downPaymentAmount : String = "" // 首付金额

) : Serializable {
    /**
     * Changes this instance in place and returns it, so the call can be chained. The price strings
     * are stored exactly as given. Only the price slots for the chosen plan type are written: a
     * planType of 1 leaves any earlier maxPrice and minPrice as they were, and any other planType
     * leaves housePrice as it was.
     */
    fun transferFromLoansData(planType: Int, totalPrice: String, maxTotalPrice: String, minTotalPrice: String, loansData: LoansData): CalculateData {
        this.estateProspectusType = planType
        this.loanRoundingType = loansData.roundingType.value
        this.repaymentType = loansData.repaymentType.value
        this.loanYears = loansData.loanPeriod.value
        // The down-payment rate is stored as the string form of its value, while the down-payment
        // amount is copied unchanged.
        this.downPaymentPercent = loansData.downPaymentRate.value.toString()
        this.downPaymentAmount = loansData.downPayment.value

        if (planType == 1) {
            // For loan type 3, the commercial and provident parts are each rounded first and then
            // added. Any other loan type takes the rounded commercial total alone.
            val commercial = when (loansData.loansType.value) {
                3 -> roundNumber(loansData.commercialLoanPart.value.toBigDecimal(), loansData.roundingType.value).toBigDecimal()
                    .add(roundNumber(loansData.providentFundPart.value.toBigDecimal(), loansData.roundingType.value).toBigDecimal())
                else ->roundNumber(loansData.commercialLoanTotal.value.toBigDecimal(), loansData.roundingType.value)
            }
            // The commercial detail is left null only for type 2, and the provident detail only
            // for type 1, so type 3 carries both details.
            this.housePrice = LoanJsonData(loansData.loansType.value, totalPrice, commercial.toString()
                , if (loansData.loansType.value != 2) loansData.run {
                // The percent rate becomes a fraction with six decimals, rounding half up: a
                // commercial rate of 4.9 gives 0.049000.
                LoanDetailJsonData(when (loansData.loansType.value) {
                    1 -> roundNumber(loansData.commercialLoanTotal.value.toBigDecimal(), loansData.roundingType.value)
                    else -> roundNumber(loansData.commercialLoanPart.value.toBigDecimal(), loansData.roundingType.value)
                },commercialLoanRate.value.toBigDecimal()
                    .divide(BigDecimal("100"), 6, RoundingMode.HALF_UP).toString())
            } else null,
                if (loansData.loansType.value != 1) loansData.run {
                    // The provident amount is the full provident total for type 2 and the
                    // provident part for every other type that reaches here.
                    LoanDetailJsonData(when (loansData.loansType.value) {
                        2 -> roundNumber(loansData.providentFundTotal.value.toBigDecimal(),loansData.roundingType.value)
                        else -> roundNumber(loansData.providentFundPart.value.toBigDecimal(),loansData.roundingType.value)
                    },providentFundRate.value.toBigDecimal()
                        .divide(BigDecimal("100"), 6, RoundingMode.HALF_UP).toString())
                } else null)

        } else {
            // The range plan repeats the single-price steps twice. The maximum side reads the max
            // and high fields, and the minimum side reads the min and low fields. Both ends share
            // the same rounding type and rates.
            val commercial = when (loansData.loansType.value) {
                3 -> roundNumber(loansData.maxCommercialLoanPart.value.toBigDecimal(), loansData.roundingType.value).toBigDecimal()
                    .add(roundNumber(loansData.maxProvidentFundPart.value.toBigDecimal(), loansData.roundingType.value).toBigDecimal())
                else ->roundNumber(loansData.highCommercialLoanTotal.value.toBigDecimal(), loansData.roundingType.value)
            }
            this.maxPrice = LoanJsonData(loansData.loansType.value, maxTotalPrice, commercial.toString()
                , if (loansData.loansType.value != 2) loansData.run {
                LoanDetailJsonData(when (loansData.loansType.value) {
                    1 -> roundNumber(loansData.highCommercialLoanTotal.value.toBigDecimal(), loansData.roundingType.value)
                    else -> roundNumber(loansData.maxCommercialLoanPart.value.toBigDecimal(), loansData.roundingType.value)
                },commercialLoanRate.value.toBigDecimal()
                    .divide(BigDecimal("100"), 6, RoundingMode.HALF_UP).toString())
            } else null,
                if (loansData.loansType.value != 1) loansData.run {
                    LoanDetailJsonData(when (loansData.loansType.value) {
                        2 -> roundNumber(loansData.highProvidentFundTotal.value.toBigDecimal(),loansData.roundingType.value)
                        else -> roundNumber(loansData.maxProvidentFundPart.value.toBigDecimal(),loansData.roundingType.value)
                    },providentFundRate.value.toBigDecimal()
                        .divide(BigDecimal("100"), 6, RoundingMode.HALF_UP).toString())
                } else null)

            // The minimum combined amount is worked out on its own from the min and low fields,
            // with the same type-3 sum rule as the maximum.
            val commercialMin = when (loansData.loansType.value) {
                3 -> roundNumber(loansData.minCommercialLoanPart.value.toBigDecimal(), loansData.roundingType.value).toBigDecimal()
                    .add(roundNumber(loansData.minProvidentFundPart.value.toBigDecimal(), loansData.roundingType.value).toBigDecimal())
                else ->roundNumber(loansData.lowCommercialLoanTotal.value.toBigDecimal(), loansData.roundingType.value)
            }
            this.minPrice = LoanJsonData(loansData.loansType.value, minTotalPrice, commercialMin.toString()
                , if (loansData.loansType.value != 2) loansData.run {
                LoanDetailJsonData(when (loansData.loansType.value) {
                    1 -> roundNumber(loansData.lowCommercialLoanTotal.value.toBigDecimal(), loansData.roundingType.value)
                    else -> roundNumber(loansData.minCommercialLoanPart.value.toBigDecimal(), loansData.roundingType.value)
                },commercialLoanRate.value.toBigDecimal()
                    .divide(BigDecimal("100"), 6, RoundingMode.HALF_UP).toString())
            } else null,
                if (loansData.loansType.value != 1) loansData.run {
                    LoanDetailJsonData(when (loansData.loansType.value) {
                        2 -> roundNumber(loansData.lowProvidentFundTotal.value.toBigDecimal(),loansData.roundingType.value)
                        else -> roundNumber(loansData.minProvidentFundPart.value.toBigDecimal(),loansData.roundingType.value)
                    },providentFundRate.value.toBigDecimal()
                        .divide(BigDecimal("100"), 6, RoundingMode.HALF_UP).toString())
                } else null)
        }
        // Returns the receiver, not a copy, so every holder of this object sees the new values.
        return this
    }
}
