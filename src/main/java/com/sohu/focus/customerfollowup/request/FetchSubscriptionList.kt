/*
 * Suspends, passing the client id to the repository service's getSubscriptionList.
 */
package com.sohu.focus.customerfollowup.request

suspend fun fetchSubscriptionList(clientId: Int) = Repository.service.getSubscriptionList(clientId)
