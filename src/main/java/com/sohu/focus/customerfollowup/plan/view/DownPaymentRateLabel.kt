/*
 * Builds the label for a down-payment percent option. It shows the amount that percent takes of
 * the deal price, rounded by the loan's rounding type and formatted with the #,###.## pattern,
 * followed by 元 and the percent in brackets. Type 1 shows one amount, and other types show a range
 * from the min and max deal prices.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData
import com.sohu.focus.customerfollowup.plan.viewmodel.format
import com.sohu.focus.customerfollowup.plan.viewmodel.roundNumber
import com.sohu.focus.customerfollowup.plan.viewmodel.toBigDecimal

import java.math.BigDecimal
import java.math.RoundingMode

class DownPaymentRateLabel(
    private val activity: HousePurchasingPlanActivity,
    private val loanData: LoansData
) : (Int) -> String {
    override fun invoke(percent: Int): String {
        // The percent becomes a two-place fraction, so 35 gives 0.35, and a 1000000 price then
        // gives 350000 before rounding and formatting.
        val rate = BigDecimal(percent.toString()).divide(BigDecimal("100"), 2, RoundingMode.HALF_UP)
        return if (activity.viewModel.type == 1) {
            "${
                (activity.viewModel.dealTotalPrice.value.toBigDecimal()
                        * rate).setScale(
                    2, RoundingMode.HALF_UP
                )
                    .roundNumber(roundingType = loanData.roundingType.value)
                    .format("#,###.##")
            }元（$percent%）"
        } else {
            "${
                (activity.viewModel.minDealTotalPrice.value.toBigDecimal()
                        * rate).setScale(
                    2, RoundingMode.HALF_UP
                )
                    .roundNumber(roundingType = loanData.roundingType.value)
                    .format("#,###.##")
            }-${
                (activity.viewModel.maxDealTotalPrice.value.toBigDecimal()
                        * rate).setScale(
                    2, RoundingMode.HALF_UP
                )
                    .roundNumber(roundingType = loanData.roundingType.value)
                    .format("#,###.##")
            }元（$percent%）"
        }
    }

}
