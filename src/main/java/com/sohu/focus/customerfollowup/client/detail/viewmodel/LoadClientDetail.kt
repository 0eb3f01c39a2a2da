/*
 * Fetches a client's detail, passing the view model's fromPool flag along with the id. Each
 * outcome is routed to the given callbacks through safely.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

internal suspend fun ClientDetailVM.loadClientDetail(
        clientId: Int,
        failed: (reason: String, code: Int) -> Unit,
        success: (ClientDetail) -> Unit,
) {
    when (val result = Repository.getClientDetail(clientId, fromPool)) {
        is HttpResult.Success -> {
            // Only non-null data is stored, posts false to showBlankPage and reaches success. A
            // Success with null data calls neither callback.
            result.data?.let {
                clientDetailLiveData.value = it
                showBlankPage.postValue(false)
                safely(success, it)
            }

        }
        is HttpResult.Failure -> {
            // Any result that is neither Success nor Failure reports an empty reason with code -1.
            safely(failed, result.reason, result.code)
        }
        else -> safely(failed, "", -1)
    }

}
