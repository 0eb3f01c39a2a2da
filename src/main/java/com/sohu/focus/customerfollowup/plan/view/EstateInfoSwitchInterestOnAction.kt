/*
 * Adapts a ClickType listener into a no-argument callback that always reports SWITCH_INTEREST_ON.
 */
package com.sohu.focus.customerfollowup.plan.view

class EstateInfoSwitchInterestOnAction(
    private val onClick: (HousePurchasingPlanActivity.ClickType) -> Unit
) : () -> Unit {
  override fun invoke() {
    onClick(HousePurchasingPlanActivity.ClickType.SWITCH_INTEREST_ON)
  }
}
