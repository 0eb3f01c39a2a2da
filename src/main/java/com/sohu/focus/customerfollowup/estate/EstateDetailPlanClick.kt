package com.sohu.focus.customerfollowup.estate

import com.sohu.focus.customerfollowup.plan.view.HousePurchasingPlanActivity

/**
 * Opens the purchase plan for the house shown on the detail screen.
 */
internal class EstateDetailPlanClick(private val activity: EstateDetailActivity) : () -> Unit {
    override fun invoke() {
        // The detail is read from the view model when tapped, not when this object is built.
        HousePurchasingPlanActivity.start(activity, activity.viewModel.estateDetail.value)
    }
}
