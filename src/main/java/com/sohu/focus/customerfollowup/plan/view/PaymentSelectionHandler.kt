package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.PaymentData

/** Applies the selected payment option to the view model and recalculates the discount. */
class PaymentSelectionHandler(private val activity: HousePurchasingPlanActivity) : (PaymentData) -> Unit {
  override fun invoke(data: PaymentData) {
          activity.viewModel.amountType = data.id
          activity.viewModel.amountTypeDesc.value = data.name
          activity.viewModel.discount = data.discount
          activity.viewModel.currentPaymentData = data
          // Runs last, so the final discount is computed from the amount type, discount and
          // current payment option set just above.
          activity.viewModel.calculatedFinalDiscount()
      }
}
