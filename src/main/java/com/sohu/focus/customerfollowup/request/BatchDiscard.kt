/*
 * Sends a caller-built request body to the data service's batchDiscard call.
 */
package com.sohu.focus.customerfollowup.request

import okhttp3.RequestBody

suspend fun batchDiscard(body: RequestBody) = Repository.dataService.batchDiscard(body)
