/*
 * Updates the view model's excluded broker ids when a broker's selection changes, then refreshes
 * the activity's count, selection and all-select views.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import com.sohu.focus.customerfollowup.client.list.data.ConsultantData
import com.sohu.focus.customerfollowup.client.list.data.SelectStatus

internal class BrokerSelectionChangeHandler(private val activity: AssignClientListActivity) :
    (ConsultantData, Int) -> Unit {
    override fun invoke(broker: ConsultantData, position: Int) {
        val viewModel = activity.viewModel
        // Keeps the excluded broker ids in sync with the broker's selection state
        if (viewModel.isAllSelected().value!!) {
            // In all-selected mode, every broker that is not fully selected must be on the
            // excluded list. The mode flag must hold a value here, or the !! throws.
            val personnelId = broker.personnelId
            // The contains checks keep each id on the list at most once.
            if (broker.selectStatus == SelectStatus.ALL && viewModel.excludeBrokerIds.contains(
                    personnelId
                )
            ) {
                viewModel.excludeBrokerIds.remove(personnelId)
            } else if (broker.selectStatus != SelectStatus.ALL && !viewModel.excludeBrokerIds.contains(
                    personnelId
                )
            ) {
                viewModel.excludeBrokerIds.add(personnelId)
            }
        } else if (viewModel.min > 0 && viewModel.max > 0 && broker.inBatchRange && broker.to - broker.from + 1 == broker.clientCount) {
            val personnelId = broker.personnelId
            if (broker.selectStatus == SelectStatus.ALL && viewModel.excludeBrokerIds.contains(
                    personnelId
                )
            ) {
                viewModel.excludeBrokerIds.remove(personnelId)
            } else if (broker.selectStatus != SelectStatus.ALL && !viewModel.excludeBrokerIds.contains(
                    personnelId
                )
            ) {
                viewModel.excludeBrokerIds.add(personnelId)
            }
        }
        // These refreshes run on every call, even when neither mode changed the list.
        activity.updateSelectCount()
        activity.updateSelectView()
        activity.updateAllView()
    }
}
