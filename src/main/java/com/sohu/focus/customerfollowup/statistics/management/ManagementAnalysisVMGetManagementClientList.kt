/*
 * Fetches the management client list and always assigns clientList, using an empty page when the
 * data is null and ErrorClientList otherwise.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

internal suspend fun ManagementAnalysisVM.loadManagementClientList(params: Map<String, Any>) {
    val response = Repository.getManagementClientList(params)
    // Every non-success result, not only Failure, maps to ErrorClientList.
    when (response) {
        is HttpResult.Success ->
            clientList.value = response.data ?: ManagementClientList()

        else ->
            clientList.value = ErrorClientList
    }
}
