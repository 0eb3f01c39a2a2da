/*
 * Lets the user type a commercial loan rate from 0 to 100 with up to three decimals, but only when
 * the rate type is not 1.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData
import com.sohu.focus.customerfollowup.plan.viewmodel.format

import java.math.BigDecimal

/** 商贷利率输入弹窗 */
class CommercialRateInputAction(
    private val loanData: LoansData,
    private val activity: HousePurchasingPlanActivity,
) : () -> Unit {
    override fun invoke() {
        // Type 1 is the LPR option in the reference rate dialog, so the rate there is computed
        // rather than typed.
        if (loanData.commercialLoanRateType.value != 1) {
            CommonInputDialog(
                "商贷利率(%)",
                loanData.commercialLoanRate.value,
                firstMaxValue = BigDecimal("100.000"),
                firstMinValue = BigDecimal("0.000"),
                limitDecimal = 3
            ) { rate, _ ->
                loanData.initialOldInterestIndex = 0
                loanData.commercialLoanRate.value = rate.format("#.###")
            }.show(activity.supportFragmentManager, null)
        }
    }
}
