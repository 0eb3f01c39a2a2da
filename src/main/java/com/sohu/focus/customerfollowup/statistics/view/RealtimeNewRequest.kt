/*
 * Suspending pass-through that returns Repository.getRealtimeNew's HttpResult for the given
 * parameter map, with no handling of its own.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.RealtimeNewClient
import com.sohu.focus.kernel.request.HttpResult

suspend fun realtimeNewRequest(paramsMap: HashMap<String, Any?>): HttpResult<RealtimeNewClient> {
    return Repository.getRealtimeNew(paramsMap)
}
