/*
 * An adapter callback that asks the view model to load the next clients for a broker. It passes on
 * the broker's data and its list position unchanged.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.list.data.ConsultantData

class OuterAdapterFetchAction(private val activity: AssignThreeClientListActivity) :
    (ConsultantData, Int) -> Unit {
    override fun invoke(data: ConsultantData, position: Int) {
        activity.viewModel.getNextBrokerClients(data, position)
    }
}
