package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.viewmodel.format

/** Stores the entered structure area (second value is ignored) and recalculates the totals. */
class EstateInputStructureAreaHandler(private val activity: HousePurchasingPlanActivity) : (String, String) -> Unit {
  override fun invoke(start: String, end: String) {
          // Keeps at most four decimal places; the end value is never read here.
          activity.viewModel.structureArea.value = format(start, "#.####")
          activity.viewModel.calculatedAboutTotalArea()
          // Runs after the total area is recalculated, so visibility reflects the new totals.
          activity.viewModel.showOrHideAmountPayView()
      }
}
