/*
 * Asks the view model to load a broker's next clients and passes the broker and its list position
 * through unchanged.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.list.data.ConsultantData

class NextBrokerClientsCallback(private val activity: AssignTwoClientListActivity) : (ConsultantData, Int) -> Unit {
    override fun invoke(broker: ConsultantData, position: Int) =
        activity.viewModel.getNextBrokerClients(broker, position)
}
