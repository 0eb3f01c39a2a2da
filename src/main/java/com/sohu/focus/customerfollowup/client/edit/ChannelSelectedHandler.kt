/*
 * Receives the channel chosen in the dialog and ignores an empty string; otherwise it stores the
 * name and sets slot 2 of checkFlag true, and it never sets it back to false.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ChannelSelectedHandler(
    @JvmField val checkFlag: SnapshotStateList<Boolean>,
    @JvmField val channelName: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (it.length > 0) {
            channelName.value = it
            checkFlag[2] = true
        }
    }
}
