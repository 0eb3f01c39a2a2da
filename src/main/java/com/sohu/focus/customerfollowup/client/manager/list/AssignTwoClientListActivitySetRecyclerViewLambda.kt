/*
 * Forwards a consultant list and a position from the recycler view to the view model's
 * getBrokerClients, adding no logic of its own.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.list.data.ConsultantData

class AssignTwoClientListActivitySetRecyclerViewLambda(private val activity: AssignTwoClientListActivity) :
    (List<ConsultantData>, Int) -> Unit {
    override fun invoke(rawList: List<ConsultantData>, position: Int) {
        activity.viewModel.getBrokerClients(rawList,position)
    }

}
