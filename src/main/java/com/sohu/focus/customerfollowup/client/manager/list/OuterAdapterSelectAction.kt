/*
 * Handles a tap on a broker row by updating the selection state, then refreshes the count and the
 * selection views. In select-all mode the view model's excludeBrokerIds collection holds the
 * brokers left out of the selection.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.list.data.ConsultantData
import com.sohu.focus.customerfollowup.client.list.data.SelectStatus

class OuterAdapterSelectAction(private val activity: AssignThreeClientListActivity) :
    (ConsultantData, Int) -> Unit {
    override fun invoke(broker: ConsultantData, position: Int) {
        // isAllSelected must hold a value, or !! throws.
        if (activity.viewModel.isAllSelected.value!!) {
            val personnelId = broker.personnelId
            // A broker that is fully selected again and is already excluded is taken out of the
            // exclusions. A broker that is not fully selected and not yet excluded is added, so no
            // id is added twice.
            if (broker.selectStatus == SelectStatus.ALL && activity.viewModel.excludeBrokerIds.contains(
                    personnelId
                )
            ) {
                activity.viewModel.excludeBrokerIds.remove(personnelId)
            } else if (broker.selectStatus != SelectStatus.ALL && !activity.viewModel.excludeBrokerIds.contains(
                    personnelId
                )
            ) {
                activity.viewModel.excludeBrokerIds.add(personnelId)
            }
        } else if (activity.viewModel.min > 0 && activity.viewModel.max > 0) {
            if (broker.inBatchRange) {

            }
        }
        // These refreshes run on every tap, even when no selection state changed.
        activity.updateSelectCount()
        activity.updateSelectView()
        activity.updateAllView()
    }
}
