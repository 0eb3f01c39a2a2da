/*
 * Loads a consultant's first page of clients and replaces that consultant's client list with it
 * plus a footer item. It then advances the consultant's page counter and tells observers to insert
 * at the given position. Failures and errors change nothing.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.list.data.ConsultantData
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

internal suspend fun ManagerTwoClientViewModel.getBrokerClientsCoroutine(
    params: Map<String, Any>,
    consultantData: ConsultantData,
    position: Int
) {
    when (val result = Repository.getClientList(0, params)) {
        is HttpResult.Success -> {
            val data = result.data ?: ClientList()
            // For example, three clients with hasNext true become four items, the last a -101
            // footer.
            val list = data.list.toMutableList()
            // Footer item: -101 = more pages to load, -102 = no more data
            if (data.hasNext) {
                list.add(ClientDetail(itemType = -101))
            } else {
                list.add(ClientDetail(itemType = -102))
            }
            // This replaces the list rather than appending to it, unlike the next-page loader.
            consultantData.clientList = list
            consultantData.currentPage += 1
            clientLiveData.value = listOf(position to ManagerTwoClientViewModel.ItemChangeType.CLIENT_INSERT)
        }
        is HttpResult.Failure -> {
        }
        is HttpResult.Error -> {

        }
    }
}
