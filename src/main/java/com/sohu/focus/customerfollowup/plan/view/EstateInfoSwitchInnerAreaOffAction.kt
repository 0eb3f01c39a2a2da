/*
 * Adapts a ClickType listener into a no-argument callback that always reports
 * SWITCH_INNER_AREA_OFF.
 */
package com.sohu.focus.customerfollowup.plan.view

class EstateInfoSwitchInnerAreaOffAction(
    private val onClick: (HousePurchasingPlanActivity.ClickType) -> Unit
) : () -> Unit {
  override fun invoke() {
    onClick(HousePurchasingPlanActivity.ClickType.SWITCH_INNER_AREA_OFF)
  }
}
