/*
 * Queries the search endpoint with a search type and options, then writes the outcome into
 * clientList so observers see data or an error state.
 */
package com.sohu.focus.customerfollowup.client.list

import android.accounts.NetworkErrorException
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import java.net.UnknownHostException

suspend fun ClientVM.fetchSearchClientList(
    searchType: Int,
    options: Map<String, Any>
) {
    // Success with null data becomes an empty ClientList, and Failure becomes ErrorClientList.
    when (val result = Repository.searchClientList(searchType, options)) {
        is HttpResult.Success -> clientList.value = result.data ?: ClientList()

        is HttpResult.Failure -> clientList.value = ErrorClientList

        is HttpResult.Error -> if (result.exception is NetworkErrorException || result.exception is UnknownHostException) {
            // Network and unknown-host errors are flagged with isNoSignal.
            clientList.value = ErrorClientList.copy(isNoSignal = true)
        } else {
            // Any other exception stores the plain error list.
            clientList.value = ErrorClientList
        }
        else -> { }
    }
}
