/*
 * Wraps the repository's client trend call as a parameterless suspend function, so it can be
 * passed as doExecute. Every invocation sends the same paramsMap instance.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.ClientTrendData
import com.sohu.focus.kernel.request.HttpResult

class ClientTrendRequest(private val paramsMap: HashMap<String, Any>) : suspend () -> HttpResult<ClientTrendData?> {
    override suspend operator fun invoke() = Repository.getClientTrend(paramsMap)
}
