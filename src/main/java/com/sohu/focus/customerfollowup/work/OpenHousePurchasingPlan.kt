/*
 * Starts HousePurchasingPlanActivity from the fragment's activity; requireActivity throws if the
 * fragment is not attached.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.plan.view.HousePurchasingPlanActivity
import kotlin.Unit

internal class OpenHousePurchasingPlan(private val fragment: WorkFragment) : () -> Unit {
    override fun invoke() {
        HousePurchasingPlanActivity.start(fragment.requireActivity())
    }
}
