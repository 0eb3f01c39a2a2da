/*
 * Forwards a broker and its given position to the view model, which fetches that broker's next
 * clients.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import com.sohu.focus.customerfollowup.client.list.data.ConsultantData

internal class LoadNextBrokerClientsAction(private val activity: AssignClientListActivity) :
    (ConsultantData, Int) -> Unit {
    override fun invoke(data: ConsultantData, position: Int) {
        activity.viewModel.getNextBrokerClients(data, position)
    }
}
