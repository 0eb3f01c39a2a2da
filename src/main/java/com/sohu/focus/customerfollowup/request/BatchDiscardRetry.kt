/*
 * Forwards the given request body to the data service's batchDiscardRetry call, suspending until
 * it returns.
 */
package com.sohu.focus.customerfollowup.request

import okhttp3.RequestBody

suspend fun batchDiscardRetry(body: RequestBody) =
    Repository.dataService.batchDiscardRetry(body)
