/*
 * Adapts a ClickType listener into a no-argument callback that always reports ADD_CLIENT.
 */
package com.sohu.focus.customerfollowup.plan.view

class ClientInfoAddClientAction1(
    private val onClick: (HousePurchasingPlanActivity.ClickType) -> Unit
) : () -> Unit {
  override fun invoke() {
    onClick(HousePurchasingPlanActivity.ClickType.ADD_CLIENT)
  }
}
