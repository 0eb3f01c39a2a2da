/*
 * Loads the broker list and publishes it to consultantLiveData and its client total to totalCount,
 * then advances the view model's page counter. Failures and errors are ignored.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

internal suspend fun ManagerTwoClientViewModel.getMapBrokerCoroutine(
    params: Map<String, Any>
) {
    when (val result = Repository.getMapBroker(params)) {
        is HttpResult.Success -> {
            // Clears the selection state, with min set above max.
            isAllSelected.value = false
            min = 1
            max = 0
            consultantLiveData.value = result.data
            currentPage += 1
            totalCount.value = result.data?.extra?.clientTotalCount ?: 0
        }
        is HttpResult.Failure -> {

        }
        is HttpResult.Error -> {

        }
    }
}
