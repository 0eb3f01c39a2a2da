/*
 * Forwards a caller-built request body unchanged to the batchAdjustBroker service call.
 */
package com.sohu.focus.customerfollowup.request

import okhttp3.RequestBody

suspend fun batchAdjustBroker(body: RequestBody) = Repository.service.batchAdjustBroker(body)
