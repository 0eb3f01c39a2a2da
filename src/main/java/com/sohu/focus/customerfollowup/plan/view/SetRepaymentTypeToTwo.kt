/*
 * Sets the loan's repayment type to 2 and starts no recalculation.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData

class SetRepaymentTypeToTwo(
    private val loanData: LoansData
) : () -> Unit {
    override fun invoke() {
        loanData.repaymentType.value = 2
    }

}
