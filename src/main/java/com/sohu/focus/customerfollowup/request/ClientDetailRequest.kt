/*
 * Loads a client's detail by clientId, with fromPool choosing which of two service endpoints
 * answers.
 */
package com.sohu.focus.customerfollowup.request

internal class ClientDetailRequest(
    private val fromPool: Boolean,
    private val clientId: Int
) {
    suspend operator fun invoke(): Response<*> {
        // Both branches yield a Response, so callers get one type whichever endpoint is used.
        return if (fromPool) {
            // 从客户池查询
            Repository.service.getClientPoolDetail(clientId)
        } else {
            // Regular client detail is looked up with the same clientId.
            Repository.service.getClientDetail(clientId)
        }
    }
}
