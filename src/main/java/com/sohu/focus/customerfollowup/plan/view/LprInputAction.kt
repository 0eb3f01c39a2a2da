/*
 * Edits the LPR as a percentage from 0 to 100 with two decimals, turning the stored BigDecimal
 * into formatted text for the dialog and the entry back into a BigDecimal.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData
import com.sohu.focus.customerfollowup.plan.viewmodel.format
import com.sohu.focus.customerfollowup.plan.viewmodel.toBigDecimal

import java.math.BigDecimal

/** 商贷LPR利率输入弹窗 */
class LprInputAction(
    private val loanData: LoansData,
    private val activity: HousePurchasingPlanActivity
) : () -> Unit {
    override fun invoke() {
        val lpr = loanData.lpr.value.toString().format()
        CommonInputDialog(
            "LPR(%)", lpr, firstMaxValue = BigDecimal("100.00"),
            firstMinValue = BigDecimal("0.00"), limitDecimal = 2,
        ) { lprStr, _ ->
            loanData.lpr.value = lprStr.format().toBigDecimal()
            // Called after the new LPR is stored, so the recomputed commercial rate uses it.
            activity.viewModel.getCommercialLoanRate(loanData)
        }.show(activity.supportFragmentManager, null)
    }
}
