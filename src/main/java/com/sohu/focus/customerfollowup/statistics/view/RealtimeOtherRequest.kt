/*
 * Suspending pass-through that returns Repository.getRealtimeOther's HttpResult for the given
 * parameter map, with no handling of its own.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.RealtimeOtherClient
import com.sohu.focus.kernel.request.HttpResult

suspend fun realtimeOtherRequest(paramsMap: HashMap<String, Any?>): HttpResult<RealtimeOtherClient> {
    return Repository.getRealtimeOther(paramsMap)
}
