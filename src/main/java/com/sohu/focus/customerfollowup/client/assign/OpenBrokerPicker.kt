/*
 * Starts the broker list screen for a result and passes the current selection in the intent, after
 * StringUtils.composeToHashMap has converted the map. The picked result comes back through the
 * callback the launcher was registered with, not through this class.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.fragment.app.FragmentActivity

import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.utils.StringUtils

class OpenBrokerPicker(
    private val contactLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: FragmentActivity,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : () -> Unit {
    override fun invoke() {
        contactLauncher.launch(
            BrokerListActivity.newIntent(
                activity,
                StringUtils.composeToHashMap(stateListMap)
            )
        )
    }
}
