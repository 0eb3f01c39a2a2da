/*
 * Handles a chosen provident fund rate by recording its position in the activity's provident fund
 * list, -1 if absent, and storing its value as text.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData
import com.sohu.focus.customerfollowup.plan.data.ReferenceRateData

class ProvidentFundRateSelectFunction(
    private val loanData: LoansData,
    private val activity: HousePurchasingPlanActivity
) : (ReferenceRateData) -> Unit {
    override fun invoke(rateData: ReferenceRateData) {
        loanData.initialProvidentFundIndex = activity.providentFundRateList.indexOf(rateData)
        loanData.providentFundRate.value = rateData.rateValue.toString()
    }
}
