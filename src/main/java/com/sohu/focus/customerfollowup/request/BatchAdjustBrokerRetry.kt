package com.sohu.focus.customerfollowup.request

import okhttp3.RequestBody

/**
 * 重新调配经纪人
 */
suspend fun batchAdjustBrokerRetry(body: RequestBody) = Repository.service.batchAdjustBrokerRetry(body)
