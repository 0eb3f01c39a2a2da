/*
 * Toggles an intent choice, clearing it when the selected intent is tapped again, and mirrors the
 * result into the view model intent and check flag 1, which is true only while an intent is
 * selected.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.utils.EnumUtils

private class IntentSelectAction(
    private val intent: String,
    private val activity: AddClientFollowActivity,
    private val selectIntent: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        selectIntent.value = if (selectIntent.value == intent) "" else intent
        activity.viewModel.followData.intent = EnumUtils.getIntent(selectIntent.value)
        activity.viewModel.followCheckFlag[1] = selectIntent.value.isNotEmpty()
    }
}
