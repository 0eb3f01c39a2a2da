/*
 * Renders the activity's purchasing-plan content and maps its click ids to actions. The add-client
 * id launches the client selection screen with the currently chosen client. The four switch ids
 * write true or false into the view model's area and interest switch states. Any other id is
 * ignored.
 */
package com.sohu.focus.customerfollowup.plan.view

import androidx.compose.runtime.Composable

internal class HousePurchasingPlanSetContent(private val activity: HousePurchasingPlanActivity) {

    @Composable
    operator fun invoke() {
        activity.HousePurchasingPlanContent(
            onClick = { clickId ->
                when (clickId) {
                    HousePurchasingPlanActivity.ClickType.ADD_CLIENT -> {
                        // The current client is read at click time and placed in the intent. The
                        // launcher's own registered callback handles whatever the screen returns.
                        activity.selectedLauncher.launch(
                            PlanSelectClientActivity.newIntent(
                                activity,
                                activity.viewModel.currentClient.value
                            )
                        )
                    }
                    HousePurchasingPlanActivity.ClickType.SWITCH_INNER_AREA_ON -> {
                        // ON and OFF ids set fixed values rather than toggling, so repeating the
                        // same id leaves the state unchanged.
                        activity.viewModel.areaInnerSwitch.value = true
                    }
                    HousePurchasingPlanActivity.ClickType.SWITCH_INNER_AREA_OFF -> {
                        activity.viewModel.areaInnerSwitch.value = false
                    }
                    HousePurchasingPlanActivity.ClickType.SWITCH_INTEREST_ON -> {
                        activity.viewModel.interestSwitch.value = true
                    }
                    HousePurchasingPlanActivity.ClickType.SWITCH_INTEREST_OFF -> {
                        activity.viewModel.interestSwitch.value = false
                    }
                    else -> {}
                }
            }
        )
    }
}
