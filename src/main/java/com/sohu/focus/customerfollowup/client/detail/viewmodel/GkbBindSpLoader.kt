/*
 * Sends the bind request through the repository and publishes a response to the view model for
 * every result kind, so observers always hear back.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import com.sohu.focus.customerfollowup.client.list.data.GkbBindSpResponse
import com.sohu.focus.customerfollowup.client.list.request.GkbRequest
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

suspend fun ClientDetailVM.bindGkbSp(body: GkbRequest) {
    when (val result = Repository.gkbBindSp(body)) {
        is HttpResult.Success -> {
            // A success with null data still yields an empty response.
            gkbBindSpResponse.value = result.data ?: GkbBindSpResponse()
        }

        is HttpResult.Failure -> {
            gkbBindSpResponse.value = GkbBindSpResponse(result.reason)
        }

        else -> gkbBindSpResponse.value = GkbBindSpResponse()
    }
}
