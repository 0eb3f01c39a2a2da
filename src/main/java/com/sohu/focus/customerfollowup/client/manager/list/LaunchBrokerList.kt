/*
 * Opens the broker picker by starting BrokerListActivity through the given result launcher. The
 * current group map, converted by StringUtils.composeToHashMap, goes into the intent.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.client.assign.BrokerListActivity
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.utils.StringUtils

/**
 * Implements () -> Unit so it can be passed directly as a no-argument callback.
 */
internal class LaunchBrokerList(
    private val contactLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: FragmentActivity,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : () -> Unit {

    override fun invoke() {
        // The result goes to whatever callback the launcher was registered with, not to this
        // class.
        contactLauncher.launch(
            BrokerListActivity.newIntent(
                activity,
                StringUtils.composeToHashMap(stateListMap)
            )
        )
    }
}
