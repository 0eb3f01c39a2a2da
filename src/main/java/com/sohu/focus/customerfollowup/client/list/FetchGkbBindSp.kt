/*
 * Calls the gkbBindSp endpoint and always writes a GkbBindSpResponse into gkbBindSpResponse,
 * whatever the outcome.
 */
package com.sohu.focus.customerfollowup.client.list

import com.sohu.focus.customerfollowup.client.list.data.GkbBindSpResponse
import com.sohu.focus.customerfollowup.client.list.request.GkbRequest
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

suspend fun ClientVM.fetchGkbBindSp(body: GkbRequest) {
    // Success with null data stores a default response, Failure carries its reason, and any other
    // result stores the default.
    when (val result = Repository.gkbBindSp(body)) {
        is HttpResult.Success -> gkbBindSpResponse.value = result.data ?: GkbBindSpResponse()
        is HttpResult.Failure -> gkbBindSpResponse.value = GkbBindSpResponse(result.reason)
        else -> gkbBindSpResponse.value = GkbBindSpResponse()
    }
}
