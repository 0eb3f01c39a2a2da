/*
 * Fetches a subscription detail by order id and reports the outcome through the given callbacks,
 * also publishing a successful detail to the view model.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import com.sohu.focus.customerfollowup.data.ClientSubscriptionDetail
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

suspend fun ClientDetailVM.loadSubscriptionDetail(
    orderId: String,
    success: (ClientSubscriptionDetail) -> Unit,
    failed: (String, String) -> Unit,
) {
    when (val result = Repository.getSubscriptionDetail(orderId)) {
        is HttpResult.Success -> {
            // Null data leaves the published value unchanged, yet success still receives a default
            // detail.
            result.data?.let { subscriptionDetailLiveData.value = it }
            safely(success, result.data ?: ClientSubscriptionDetail())
        }

        is HttpResult.Failure -> {
            // A null or empty reason becomes a message built from the result code.
            safely(
                failed,
                result.reason.takeUnless { it.isNullOrEmpty() } ?: "获取认购详情失败：${result.code}",
                result.body,
            )
        }
    }
}
