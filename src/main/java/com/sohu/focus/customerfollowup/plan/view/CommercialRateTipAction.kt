/*
 * Shows a tip dialog for the commercial rate text only when the rate type is 1, the LPR option;
 * other types do nothing.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData

/** 商贷利率显示文本的提示弹窗 */
class CommercialRateTipAction(
    private val loanData: LoansData,
    private val activity: HousePurchasingPlanActivity
) : () -> Unit {
    override fun invoke() {
        if (loanData.commercialLoanRateType.value==1) {
            val dialog =
                CommonTipDialog("商贷利率", activity.tip_rate)
            dialog.show(activity.supportFragmentManager, null)
        }
    }
}
