/*
 * Offers the activity's old benchmark rates as a selection dialog that starts on the stored index,
 * only when the rate type is not 1, the LPR option.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData

/** 旧版基准利率选择弹窗 */
class OldInterestRateSelectAction(
    private val loanData: LoansData,
    private val activity: HousePurchasingPlanActivity
) : () -> Unit {
    override fun invoke() {
        if (loanData.commercialLoanRateType.value != 1) {
            CommonSelectDialog(
                "旧版基准利率",
                activity.oldInterestRateList,
                loanData.initialOldInterestIndex,
                getName = { rateData -> rateData.rateName },
            ) { rateData ->
                loanData.run {
                    // The index is looked up by equality so the next opening starts on this entry;
                    // indexOf gives -1 if it is absent.
                    initialOldInterestIndex = activity.oldInterestRateList.indexOf(rateData)
                    // Kept as text, in the same form the manual rate input stores.
                    commercialLoanRate.value = rateData.rateValue.toString()
                }
            }.show(activity.supportFragmentManager, null)
        }
    }
}
