/*
 * Wraps a ClickType listener as a no-argument callback; every invocation passes ADD_CLIENT.
 */
package com.sohu.focus.customerfollowup.plan.view

class ClientInfoAddClientAction3(
    private val onClick: (HousePurchasingPlanActivity.ClickType) -> Unit
) : () -> Unit {
  override fun invoke() {
    onClick(HousePurchasingPlanActivity.ClickType.ADD_CLIENT)
  }
}
