/*
 * Turns a typed down-payment amount into loan state. It stores the amount, derives the
 * down-payment percent from the deal price, sets rounding type 3 and asks the view model to
 * recalculate the loans. Outside type 1, the entered amount is the low bound, and the high bound
 * reuses its ratio against the max deal price.
 */
package com.sohu.focus.customerfollowup.plan.view

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.plan.data.LoansData
import com.sohu.focus.customerfollowup.plan.viewmodel.format
import com.sohu.focus.customerfollowup.plan.viewmodel.toBigDecimal

import java.math.BigDecimal
import java.math.RoundingMode

class DownPaymentInputHandler(
    private val loanData: LoansData,
    private val activity: HousePurchasingPlanActivity
) : (String, String) -> Unit {
    override fun invoke(value1: String, value2: String) {
        loanData.initialRatioIndex = 14
        if (activity.viewModel.type == 1) {
            loanData.downPayment.value = value1.format()
            // The ratio is cut to two decimals before multiplying by 100, so 300000 over 1000000
            // gives 0.30 and stores 30.
            loanData.downPaymentRate.value = (loanData.downPayment.value.toBigDecimal()
                .divide(activity.viewModel.dealTotalPrice.value.toBigDecimal(), 2, RoundingMode.HALF_UP)
                    * BigDecimal("100")).toInt()
            loanData.roundingType.value = 3
            activity.viewModel.calculateLoans(loanData, false)
        } else {
            loanData.lowDownPayment.value = value1.format()
            // Six decimals keep the ratio precise enough to scale the max price: 200000 over a
            // 1000000 min price gives 0.2, so a 1200000 max price yields a high bound of 240000.
            val lowRate =
                loanData.lowDownPayment.value.toBigDecimal()
                    .divide(activity.viewModel.minDealTotalPrice.value.toBigDecimal(), 6, RoundingMode.HALF_UP)
            loanData.highDownPayment.value =
                (activity.viewModel.maxDealTotalPrice.value.toBigDecimal() * lowRate).setScale(
                    2,
                    RoundingMode.HALF_UP
                ).toString().format()
            loanData.downPaymentRate.value =
                (lowRate.setScale(2, RoundingMode.HALF_UP) * BigDecimal("100")).toInt()
            loanData.roundingType.value = 3
            activity.viewModel.calculateLoans(loanData, false)
        }
    }

}
