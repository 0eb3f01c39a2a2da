/*
 * Copies each incoming string into the channel text state and touches no view model data.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.runtime.MutableState

private class ChannelTextSync(
    private val channelText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        channelText.value = value
    }
}
