/*
 * Suspending wrapper that forwards the order id string to Repository.service.getContractDetail.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getContractDetail(orderId: String) =
    Repository.service.getContractDetail(orderId)
