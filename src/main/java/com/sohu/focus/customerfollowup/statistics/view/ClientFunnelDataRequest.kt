/*
 * Wraps the funnel-data fetch as a suspending no-argument function, so the params map given at
 * construction goes to Repository.getClientFunnelData on each call.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.StatisticCommonData
import com.sohu.focus.kernel.request.HttpResult

private class ClientFunnelDataRequest(private val params: HashMap<String,Any?>) :
    suspend () -> HttpResult<StatisticCommonData?> {
    override suspend fun invoke(): HttpResult<StatisticCommonData?> {
        return Repository.getClientFunnelData(params)
    }
}
