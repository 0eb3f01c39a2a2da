/*
 * When invoked, stores this team's name in the given label state, which TeamBrokerListContent
 * compares with teamMap keys.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState

internal class TeamSelectAction(
    private val teamName: String,
    private val selectLabel: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectLabel.value = teamName
    }
}
