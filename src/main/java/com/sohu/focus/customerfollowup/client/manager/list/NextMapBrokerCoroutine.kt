/*
 * Loads a further broker page, publishes it to consultantLiveData and advances currentPage. Unlike
 * the first-page loader it keeps selection and totals, and it ignores failures.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

internal suspend fun ManagerTwoClientViewModel.getNextMapBrokerCoroutine(
    params: Map<String, Any>
) {
    when (val result = Repository.getMapBroker(params)) {
        is HttpResult.Success -> {
            consultantLiveData.value = result.data
            currentPage += 1
        }
        is HttpResult.Failure -> {

        }
        is HttpResult.Error -> {

        }
    }
}
