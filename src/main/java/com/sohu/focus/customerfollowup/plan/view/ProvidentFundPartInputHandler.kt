package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData
import com.sohu.focus.customerfollowup.plan.viewmodel.format

class ProvidentFundPartInputHandler(
    private val activity: HousePurchasingPlanActivity,
    private val loanData: LoansData
) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        // For type 1 only the first value is used. Otherwise p1 is the min and p2 is the max. The
        // false flag marks the provident fund part as the one edited.
        if (activity.viewModel.type == 1) {
            loanData.providentFundPart.value = p1.format()
        } else {
            loanData.minProvidentFundPart.value = p1.format()
            loanData.maxProvidentFundPart.value = p2.format()
        }
        activity.viewModel.calculateCombineLoan(loanData, false)
    }

}
