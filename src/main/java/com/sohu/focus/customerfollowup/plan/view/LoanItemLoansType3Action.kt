package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData

/** Selects loans type 3 and recalculates the self payment. */
class LoanItemLoansType3Action(
  private val loanData: LoansData,
  private val activity: HousePurchasingPlanActivity
) : () -> Unit {
  /**
   * Sets the loans type before recalculating, so the self payment uses type 3.
   */
  override fun invoke() {
      loanData.loansType.value = 3
      activity.viewModel.calculateSelfPayment(loanData)
  }
}
