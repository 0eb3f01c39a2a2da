package com.sohu.focus.customerfollowup.workcard.ui

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.workcard.viewmodel.WifiEvent

// The old name is only passed on when it exists and differs from the entered account
internal class ReplaceWifiAction(
    private val activity: WifiEditActivity,
    private val account: MutableState<String>,
    private val pwd: MutableState<String>
) : () -> Unit {
    /**
     * Reads both fields when clicked, not when built, so the event carries what the user typed
     * last rather than the values at construction.
     */
    override fun invoke() {
        activity.viewModel.onEvent(
            WifiEvent.ReplaceWifi(
                account.value,
                pwd.value,
                if (activity.oldName.isNotEmpty() && activity.oldName != account.value) {
                    activity.oldName
                } else {
                    ""
                }
            )
        )
    }
}
