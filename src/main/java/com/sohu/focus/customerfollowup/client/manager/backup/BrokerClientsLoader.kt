/*
 * Forwards a consultant list and an integer id unchanged to the view model's getBrokerClients, as
 * a two-argument function value.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import com.sohu.focus.customerfollowup.client.list.data.ConsultantData

internal class BrokerClientsLoader(private val activity: AssignClientListActivity) :
    (List<ConsultantData>, Int) -> Unit {

    override fun invoke(list: List<ConsultantData>, id: Int) {
        activity.viewModel.getBrokerClients(list, id)
    }
}
