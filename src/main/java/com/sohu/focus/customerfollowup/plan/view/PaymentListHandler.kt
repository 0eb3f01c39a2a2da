/*
 * Opens a fixed-title picker over the given payment options; PaymentNameMapper supplies each label
 * and PaymentSelectionHandler applies the choice.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.PaymentData

/** Shows the payment method picker, preselecting the current payment option if present. */
class PaymentListHandler(private val activity: HousePurchasingPlanActivity) : (List<PaymentData>) -> Unit {
  override fun invoke(paymentList: List<PaymentData>) {
          // indexOf gives -1 when the current option is not in the list; that becomes index 0, so
          // the first entry is preselected.
          val selectIDialog = CommonSelectDialog<PaymentData>(
              "付款方式",
              paymentList,
              paymentList.indexOf(activity.viewModel.currentPaymentData)
                  .let { if (it == -1) 0 else it },
              PaymentNameMapper,
              PaymentSelectionHandler(activity)
          )
          selectIDialog.show(activity.supportFragmentManager, null)
      }
}
