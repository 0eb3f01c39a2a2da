/*
 * Stores the first dialog value as the provident fund rate, formatted with the #.### pattern, and
 * sets the provident fund index to 1. The second value is ignored.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData
import com.sohu.focus.customerfollowup.plan.viewmodel.format

class ProvidentFundRateInputHandler(
    private val loanData: LoansData
) : (String, String) -> Unit {
    override fun invoke(value1: String, value2: String) {
        loanData.initialProvidentFundIndex = 1
        loanData.providentFundRate.value =
            value1.format("#.###")
    }

}
