/*
 * Opens an input dialog for the provident fund rate, prefilled with the current rate, passing
 * three decimals and a 0.000 to 100.000 range as limits. The entered value goes to
 * ProvidentFundRateInputHandler.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData

import java.math.BigDecimal

class ProvidentFundRateDialogOpener(
    private val loanData: LoansData,
    private val activity: HousePurchasingPlanActivity
) : () -> Unit {


    override fun invoke() {
        CommonInputDialog(
            title = "公积金利率(%)",
            content1 = loanData.providentFundRate.value,
            callback = ProvidentFundRateInputHandler(loanData),
            limitDecimal = 3,
            firstMinValue = BigDecimal("0.000"),
            firstMaxValue = BigDecimal("100.000")
        ).show(activity.supportFragmentManager, null)
    }

}
