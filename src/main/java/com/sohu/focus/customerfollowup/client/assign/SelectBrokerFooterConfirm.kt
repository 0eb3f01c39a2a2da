/*
 * Confirm action for the single-broker picker. It takes the selected broker and either runs the
 * pending search or assigns the client to that broker. On success it shows a toast, returns
 * RESULT_OK to the caller, passes the assigned broker's personId to the view model and closes the
 * activity.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.app.Activity
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity

import com.sohu.focus.customerfollowup.client.assign.model.Broker

import kotlin.jvm.functions.Function0

class SelectBrokerFooterConfirm(
    private val stateBrokerMap: SnapshotStateMap<Int, Broker>,
    private val activity: FragmentActivity,
    private val viewModel: CancelAssignVM,
    private val clientId: Int,
    private val showSearchResult: MutableState<Boolean>,
    private val inputText: MutableState<String>,
    private val owner: SingleSelectBrokerActivity) :
    Function0<Unit> {



    override fun invoke() {
        // Only the first selected broker is used, and an empty map makes the tap do nothing.
        // Inside apply, the bare names below are that broker's fields.
        stateBrokerMap.values.toList().firstOrNull()?.apply {
            // While search results are showing for non-empty text, the tap runs the search again
            // instead of assigning.
            if (showSearchResult.value && inputText.value.isNotEmpty()) {
                viewModel.searchBrokerRoleList(inputText.value)
            } else {

                if (brokerName.isNotEmpty()) {
                    viewModel.updateClientPermission(
                        clientId.toString(),
                        companyId.toString(),
                        "0",
                        brokerName,
                        personnelUniqueId.toString(),
                        onResult = {
                            ToastUtils.showToast("指派成功")
                            activity.setResult(Activity.RESULT_OK)
                            viewModel.brokerAssignSuccess(personId)
                            activity.finishAfterTransition()
                        },
                        onError = {
                        }
                    )
                } else {
                    // A broker with an empty name is never assigned, and the failure is reported
                    // through owner instead.
                    ListBrokerZhugeUtils.assignCustomerFailureCallBack(owner, "")
                }
            }
        }
    }
}
