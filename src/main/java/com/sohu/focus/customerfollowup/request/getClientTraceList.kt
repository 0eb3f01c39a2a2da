/*
 * Suspending wrapper that passes client id and paging values unchanged to Repository.service.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getClientTraceList(clientId: Int, pageNo: Int, pageSize: Int) =
    Repository.service.getClientTraceList(clientId, pageNo, pageSize)
