/*
 * Fetches one page of call messages for traceId through service.getCallMessageList, with pageNo
 * and pageSize passed straight through.
 */
package com.sohu.focus.customerfollowup.request

internal class CallMessageListRequest(
    private val traceId: Int,
    private val pageNo: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke() =
        Repository.service.getCallMessageList(traceId, pageNo, pageSize)
}
