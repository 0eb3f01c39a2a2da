package com.sohu.focus.customerfollowup.plan.view

/**
 * `(ClickType) -> Unit` default click handler that ignores every click.
 */
object HousePurchasingPlanClickNoOp : (HousePurchasingPlanActivity.ClickType) -> Unit {
  /**
   * Ignores every click type, so it can serve where no click handling is wanted.
   */
  override fun invoke(it: HousePurchasingPlanActivity.ClickType) {
    // NO-OP
  }
}
