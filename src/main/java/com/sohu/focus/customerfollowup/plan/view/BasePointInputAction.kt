/*
 * Opens a whole-number dialog for the commercial loan base point, limited to -9999 to 9999, and
 * saves the entry into the loan data.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData

import java.math.BigDecimal

/** 商贷基点输入弹窗 */
class BasePointInputAction(
    private val loanData: LoansData,
    private val activity: HousePurchasingPlanActivity
) : () -> Unit {
    override fun invoke() {
        CommonInputDialog(
            "基点bp(‱)", loanData.basePoint.value,
            firstMinValue = BigDecimal("-9999"), firstMaxValue = BigDecimal("9999"),
            limitDecimal = 0, formatNegative = true,
        ) { basePoint, _ ->
            loanData.basePoint.value = basePoint
            // Runs only after the new base point is stored, so the view model recomputes the
            // commercial rate from it.
            activity.viewModel.getCommercialLoanRate(loanData)
        }.show(activity.supportFragmentManager, null)
    }
}
