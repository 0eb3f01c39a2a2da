package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.LoansData

/** Selects loans type 1 and recalculates the self payment. */
class LoanItemLoansType1Action(
  private val loanData: LoansData,
  private val activity: HousePurchasingPlanActivity
) : () -> Unit {
  /**
   * Sets the loans type before recalculating, so the self payment uses type 1.
   */
  override fun invoke() {
      loanData.loansType.value = 1
      activity.viewModel.calculateSelfPayment(loanData)
  }
}
