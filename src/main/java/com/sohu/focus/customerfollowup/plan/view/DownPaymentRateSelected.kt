package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData

class DownPaymentRateSelected(
    private val loanData: LoansData,
    private val activity: HousePurchasingPlanActivity
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // If the rate is not in loanRatioList, indexOf returns -1. The value is still stored.
        loanData.initialRatioIndex = activity.loanRatioList.indexOf(p1)
        loanData.downPaymentRate.value = p1
        activity.viewModel.calculateLoans(loanData)
    }

}
