/*
 * Records a chosen down-payment percent and its position in the activity's ratio list, then asks
 * the view model to recalculate the loans.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData

class DownPaymentRateSelected(
    private val loanData: LoansData,
    private val activity: HousePurchasingPlanActivity
) : (Int) -> Unit {
    override fun invoke(rate: Int) {
        loanData.initialRatioIndex = activity.loanRatioList.indexOf(rate)
        loanData.downPaymentRate.value = rate
        activity.viewModel.calculateLoans(loanData)
    }

}
