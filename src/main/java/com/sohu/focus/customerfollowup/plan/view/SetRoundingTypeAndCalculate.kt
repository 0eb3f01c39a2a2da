/*
 * Sets rounding type 3 on the loan data, then asks the view model to recompute through
 * calculateRoundingLoans.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData

class SetRoundingTypeAndCalculate(
    private val loanData: LoansData,
    private val activity: HousePurchasingPlanActivity
) : () -> Unit {
    override fun invoke() {
        loanData.roundingType.value = 3
        activity.viewModel.calculateRoundingLoans(loanData)
    }

}
