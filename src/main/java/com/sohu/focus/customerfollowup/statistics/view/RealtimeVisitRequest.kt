/*
 * Suspending pass-through that returns Repository.getRealtimeVisit's HttpResult for the given
 * parameter map, with no handling of its own.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.RealtimeVisitClient
import com.sohu.focus.kernel.request.HttpResult

suspend fun realtimeVisitRequest(paramsMap: HashMap<String, Any?>): HttpResult<RealtimeVisitClient> {
    return Repository.getRealtimeVisit(paramsMap)
}
