package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData

/** Selects loans type 2 and recalculates the self payment. */
class LoanItemLoansType2Action(
  private val loanData: LoansData,
  private val activity: HousePurchasingPlanActivity
) : () -> Unit {
  /**
   * Sets the loans type before recalculating, so the self payment uses type 2.
   */
  override fun invoke() {
      loanData.loansType.value = 2
      activity.viewModel.calculateSelfPayment(loanData)
  }
}
