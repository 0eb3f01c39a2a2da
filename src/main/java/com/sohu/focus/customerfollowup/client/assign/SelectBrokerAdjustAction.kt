/*
 * Implements a no-argument click action that moves a client to the broker picked in a shared
 * Compose state map. When search results are showing, it only closes the search. Otherwise it
 * reads the picked broker, shows a loading dialog and calls the view model's single-broker
 * adjustment with callbacks. One callback closes the loading dialog, posts a refresh event and
 * shows a success dialog, whose confirmation finishes the selecting activity. The other callback
 * closes the loading dialog and shows a failure dialog.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.utils.bus.Bus
import kotlinx.coroutines.launch

class SelectBrokerAdjustAction(
    private val stateBrokerMap: SnapshotStateMap<Int, Broker>,
    private val activity: FragmentActivity,
    private val viewModel: CancelAssignVM,
    private val clientId: Int,
    private val showSearchResultDelegate: MutableState<Boolean>,
    private val inputTextDelegate: MutableState<String>,
    private val selectActivity: SingleSelectBrokerActivity,
) : () -> Unit {
    override fun invoke() {
        // While search results are shown, this only leaves the search
        if (showSearchResultDelegate.value) {
            showSearchResultDelegate.value = false
            inputTextDelegate.value = ""
            return
        }

        var personnelId: Int? = null
        var personnelName = ""

        // With several entries, the last one iterated wins; an empty map leaves the id null and
        // the name empty.
        stateBrokerMap.forEach { (_, broker) ->
            personnelId = broker.personnelId
            personnelName = broker.name
        }

        LoadingProcessDialog.showSingle(activity.supportFragmentManager)
        viewModel.singleAdjustBroker(clientId,
            personnelId,
            {},
            { resultStr ->
                LoadingProcessDialog.dismiss(activity.supportFragmentManager)
                selectActivity.lifecycleScope.launch {
                    // A null id is sent as -1, so receivers always get a non-null Int.
                    Bus.with("REFRESH_BROKER").post(Triple(clientId, personnelId ?: -1, personnelName))
                }

                val dialog = AdjustSuccessDialog(false) {
                    // RESULT_OK is set only once the success dialog's callback runs.
                    selectActivity.setResult(Activity.RESULT_OK)
                    selectActivity.finish()
                }
                dialog.show(activity.supportFragmentManager, "javaClass")
            },
            {
                LoadingProcessDialog.dismiss(activity.supportFragmentManager)
                AdjustFailDialog(false, { _, _ -> }) {
                }.show(activity.supportFragmentManager, "javaClass")
            }
        )
    }
}
