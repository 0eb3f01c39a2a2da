/*
 * Range callback: the start goes to the minimum price and the end to the maximum, each through
 * format with the same pattern.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.viewmodel.format

/** Stores the entered unit price range and recalculates the totals. */
class EstateInputUnitPriceRangeHandler(private val activity: HousePurchasingPlanActivity) : (String, String) -> Unit {
  override fun invoke(start: String, end: String) {
          activity.viewModel.minAreaUnitPrice.value = format(start, "#.####")
          activity.viewModel.maxAreaUnitPrice.value = format(end, "#.####")

          // Runs only after both bounds are stored, so recalculation sees the new range.
          activity.viewModel.calculatedAboutTotalArea()
          activity.viewModel.showOrHideAmountPayView()
      }
}
