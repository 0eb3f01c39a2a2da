/*
 * Handles a broker's selection being toggled. In select-all mode it keeps the view model's
 * excluded broker ids in step with the broker's status. In every case it then refreshes the count,
 * selection and select-all views.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.list.data.ConsultantData
import com.sohu.focus.customerfollowup.client.list.data.SelectStatus

class BrokerSelectionCallback(private val activity: AssignTwoClientListActivity) : (ConsultantData, Int) -> Unit {
    override fun invoke(broker: ConsultantData, position: Int) {
        // The !! throws if isAllSelected holds no value yet.
        if (activity.viewModel.isAllSelected.value!!) {
            val personnelId = broker.personnelId
            // A broker whose status is back to ALL is taken out of the exclusions, and one that is
            // not ALL is added. Because of the contains checks, this code never adds an id twice.
            if (broker.selectStatus == SelectStatus.ALL &&
                activity.viewModel.excludeBrokerIds.contains(personnelId)
            ) {
                activity.viewModel.excludeBrokerIds.remove(personnelId)
            } else if (broker.selectStatus != SelectStatus.ALL &&
                !activity.viewModel.excludeBrokerIds.contains(personnelId)
            ) {
                activity.viewModel.excludeBrokerIds.add(personnelId)
            }
        } else if (activity.viewModel.min > 0 && activity.viewModel.max > 0) {
            broker.inBatchRange
        }
        activity.updateSelectCount()
        activity.updateSelectView()
        activity.updateAllView()
    }
}
