/*
 * Fetches one page of a client's calls through service.getClientCallList, passing clientId, pageNo
 * and pageSize straight through.
 */
package com.sohu.focus.customerfollowup.request

internal class ClientCallListRequest(
    private val clientId: Int,
    private val pageNo: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke() = Repository.service.getClientCallList(clientId, pageNo, pageSize)
}
