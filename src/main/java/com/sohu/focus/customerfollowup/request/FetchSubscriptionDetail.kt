/*
 * Suspends, passing the order id to the repository service's getSubscriptionDetail.
 */
package com.sohu.focus.customerfollowup.request

suspend fun fetchSubscriptionDetail(orderId: String) = Repository.service.getSubscriptionDetail(orderId)
