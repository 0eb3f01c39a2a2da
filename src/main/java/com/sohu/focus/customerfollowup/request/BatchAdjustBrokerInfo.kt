package com.sohu.focus.customerfollowup.request

import okhttp3.RequestBody

/**
 * 批量调配经纪人详情
 */
suspend fun batchAdjustBrokerInfo(body: RequestBody) = Repository.service.batchAdjustBrokerInfo(body)
