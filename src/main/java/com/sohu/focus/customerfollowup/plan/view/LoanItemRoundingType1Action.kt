/*
 * Bound to one LoansData item: records rounding type 1 on it, then has the view model recompute
 * that item's rounded loans.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData

/** Selects rounding type 1 and recalculates the rounded loans. */
class LoanItemRoundingType1Action(
  private val loanData: LoansData,
  private val activity: HousePurchasingPlanActivity
) : () -> Unit {
  override fun invoke() {
      loanData.roundingType.value = 1
      activity.viewModel.calculateRoundingLoans(loanData)
  }
}
