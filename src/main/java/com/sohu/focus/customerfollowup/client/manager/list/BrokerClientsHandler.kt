/*
 * Function object that hands a consultant list and a position straight to the activity's view
 * model to fetch broker clients.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.list.data.ConsultantData

//获取经纪人客户
internal class BrokerClientsHandler(private val activity: AssignThreeClientListActivity) :
	(List<ConsultantData>, Int) -> Unit {
	override fun invoke(list: List<ConsultantData>, position: Int) {
		activity.viewModel.getBrokerClients(list, position)
	}
}
