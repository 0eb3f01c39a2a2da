/*
 * Stores a chosen loan period and its index in the activity's period list, without starting any
 * recalculation.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData

class LoanPeriodSelectedAlt(
    private val loanData: LoansData,
    private val activity: HousePurchasingPlanActivity
) : (Int) -> Unit {
    override fun invoke(years: Int) {
        loanData.initialPeriodIndex = activity.loanPeriodList.indexOf(years)
        loanData.loanPeriod.value = years
    }
}
