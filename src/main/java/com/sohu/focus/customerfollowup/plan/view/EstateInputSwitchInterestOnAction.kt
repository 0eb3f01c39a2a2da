/*
 * Wraps a ClickType listener as a no-argument callback; every invocation passes
 * SWITCH_INTEREST_ON.
 */
package com.sohu.focus.customerfollowup.plan.view

class EstateInputSwitchInterestOnAction(
    private val onClick: (HousePurchasingPlanActivity.ClickType) -> Unit
) : () -> Unit {
  override fun invoke() {
    onClick(HousePurchasingPlanActivity.ClickType.SWITCH_INTEREST_ON)
  }
}
