/*
 * Suspends while Repository.getClientDistributedSource runs with the given params map, handing its
 * HttpResult straight back.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.StatisticCommonData
import com.sohu.focus.kernel.request.HttpResult

suspend fun requestClientSourceData(params:HashMap<String, Any>): HttpResult<StatisticCommonData> {
    return Repository.getClientDistributedSource(
        params = params
    )
}
