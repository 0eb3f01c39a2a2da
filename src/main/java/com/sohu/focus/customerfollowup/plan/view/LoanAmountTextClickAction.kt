package com.sohu.focus.customerfollowup.plan.view

/** Forwards a click on the loan amount text. */
class LoanAmountTextClickAction(private val onClick: () -> Unit) : () -> Unit {
  /**
   * Calls the given callback with no arguments of its own.
   */
  override fun invoke() {
          onClick()
      }
}
