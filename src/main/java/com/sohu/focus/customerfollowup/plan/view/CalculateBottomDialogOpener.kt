/*
 * Each call builds a fresh calculator dialog and shows it without a tag through the activity's
 * support fragment manager, so repeated calls show separate instances.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.CalculateBottomDialog

/** Opens the calculator bottom dialog. */
class CalculateBottomDialogOpener(private val activity: HousePurchasingPlanActivity) : () -> Unit {
  override fun invoke() {
      val calculateBottomDialog = CalculateBottomDialog()
      calculateBottomDialog.show(activity.supportFragmentManager, null)
  }
}
