/*
 * Pushes a new channel name to both the on-screen text state and the loaded client record.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.runtime.MutableState

private class ChannelNameChange(
    private val activity: AddClientFollowActivity,
    private val channelText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(name: String) {
        channelText.value = name
        // Does nothing here when no client info is loaded yet.
        activity.viewModel.clientInfo.value?.channelName = name
    }
}
