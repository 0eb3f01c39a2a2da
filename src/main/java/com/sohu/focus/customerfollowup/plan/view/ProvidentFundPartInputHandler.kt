package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData
import com.sohu.focus.customerfollowup.plan.viewmodel.format

class ProvidentFundPartInputHandler(
    private val activity: HousePurchasingPlanActivity,
    private val loanData: LoansData
) : (String, String) -> Unit {
    override fun invoke(value1: String, value2: String) {
        // For type 1 only the first value is used. Otherwise value1 is the min and value2 is the
        // max. The false flag marks the provident fund part as the one edited.
        if (activity.viewModel.type == 1) {
            loanData.providentFundPart.value = value1.format()
        } else {
            loanData.minProvidentFundPart.value = value1.format()
            loanData.maxProvidentFundPart.value = value2.format()
        }
        activity.viewModel.calculateCombineLoan(loanData, false)
    }

}
