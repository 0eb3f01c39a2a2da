/*
 * Loads the next page of a consultant's clients and appends it after the list already held,
 * replacing a trailing -101 footer with a new footer. It clears isLoadingNextPage on every
 * outcome. Observers get a CLIENT_MORE change at the given position.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.list.data.ConsultantData
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

internal suspend fun ManagerTwoClientViewModel.getNextBrokerClientsCoroutine(
    params: Map<String, Any>,
    consultantData: ConsultantData,
    position: Int
) {
    when (val result = Repository.getClientList(0, params)) {
        is HttpResult.Success -> {
            val data = result.data ?: ClientList()
            // This works on a copy, so a new list object is assigned back below.
            val list = consultantData.clientList.toMutableList()
            // Drop the old "more pages" footer before appending the new page
            if (list.isNotEmpty() && list.last().itemType == -101) {
                list.removeAt(list.lastIndex)
            }
            // Failure or error clears loadingNextPage and leaves currentPage unchanged.
            list.addAll(data.list)
            // For example, [a, b, -101] plus a page [c] with hasNext false gives [a, b, c, -102].
            if (data.hasNext) {
                list.add(ClientDetail(itemType = -101))
            } else {
                list.add(ClientDetail(itemType = -102))
            }
            consultantData.clientList = list
            consultantData.isLoadingNextPage = false
            // The page counter advances only on success, so a failed page is requested again with
            // the same page.
            consultantData.currentPage += 1
            clientLiveData.value = listOf(position to ManagerTwoClientViewModel.ItemChangeType.CLIENT_MORE)
        }
        is HttpResult.Failure -> {
            consultantData.isLoadingNextPage = false
        }
        is HttpResult.Error -> {
            consultantData.isLoadingNextPage = false
        }
    }
}
