/*
 * Opens the channel selection dialog on the activity's fragment manager and hands it a
 * ChannelSelectedHandler, so a chosen channel is written into channelName and sets slot 2 of
 * checkFlag.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity

internal class ChannelSelectAction(
    @JvmField val activity: FragmentActivity,
    @JvmField val checkFlag: SnapshotStateList<Boolean>,
    @JvmField val channelName: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        ChannelSelectDialog.Companion.show(
            activity.supportFragmentManager,
            ChannelSelectedHandler(checkFlag, channelName)
        )
    }
}
