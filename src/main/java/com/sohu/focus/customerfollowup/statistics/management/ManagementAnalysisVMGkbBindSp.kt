/*
 * Sends a GKB bind request and assigns gkbBindSpResponse on every outcome, so observers always
 * receive a value.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.client.list.data.GkbBindSpResponse
import com.sohu.focus.customerfollowup.client.list.request.GkbRequest
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

internal suspend fun ManagementAnalysisVM.bindGkbSp(requestBody: GkbRequest) {
    val response = Repository.gkbBindSp(requestBody)
    // A Failure passes its reason into the response; null success data and any other result both
    // produce a default GkbBindSpResponse().
    when (response) {
        is HttpResult.Success ->
            gkbBindSpResponse.value = response.data ?: GkbBindSpResponse()
        is HttpResult.Failure ->
            gkbBindSpResponse.value = GkbBindSpResponse(response.reason)
        else ->
            gkbBindSpResponse.value = GkbBindSpResponse()
    }
}
