/*
 * Lets the user pick the commercial loan reference rate, LPR as type 1 or old benchmark rate as
 * type 2, and refills the rate to match.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData
import com.sohu.focus.customerfollowup.plan.data.ReferenceRateData
import com.sohu.focus.customerfollowup.plan.viewmodel.toBigDecimal

/** 商贷参照利率选择弹窗 */
class ReferenceRateDialogAction(
    private val loanData: LoansData,
    private val activity: HousePurchasingPlanActivity
) : () -> Unit {
    override fun invoke() {
        val data = arrayListOf(ReferenceRateData("最新LPR", 1), ReferenceRateData("旧版基准利率", 2))
        // Types 1 and 2 sit at list positions 0 and 1, so the stored type minus one starts the
        // dialog on the current choice.
        val dialog = CommonSelectDialog(
            "参照利率", data, loanData.commercialLoanRateType.value-1,
            getName = { it.rateName }
        ) {
            loanData.run {
                this.commercialLoanRateType.value = it.rateType
                if (it.rateType == 1) {
                    // Choosing LPR reloads the view model's LPR and then recomputes the commercial
                    // rate from it.
                    lpr.value = (
                            activity.viewModel.lprData.value.lpr.toBigDecimal())
                    activity.viewModel.getCommercialLoanRate(this)
                } else {
                    // Choosing old rates brings back the rate at the stored old-rate index.
                    commercialLoanRate.value = (activity.oldInterestRateList.getOrNull(initialOldInterestIndex)?.rateValue.toString())
                }
            }
        }
        dialog.show(activity.supportFragmentManager, null)
    }
}
