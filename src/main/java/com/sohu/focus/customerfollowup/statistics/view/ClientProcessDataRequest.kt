/*
 * Suspends while Repository.getClientDistributedProcess runs with the given params map, returning
 * its HttpResult unchanged to the caller.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.StatisticCommonData
import com.sohu.focus.kernel.request.HttpResult

suspend fun requestClientProcessData(params:HashMap<String, Any>): HttpResult<StatisticCommonData> {
    return Repository.getClientDistributedProcess(
        params = params
    )
}
