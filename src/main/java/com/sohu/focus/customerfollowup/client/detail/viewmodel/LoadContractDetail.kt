/*
 * Loads a contract by orderId. Non-null data is cached in contractDetailLiveData. Failures are
 * reported as a prefixed message plus the raw body. Any other result calls neither callback.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import com.sohu.focus.customerfollowup.data.ClientContractDetail
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

internal suspend fun ClientDetailVM.loadContractDetail(
        orderId: String,
        success: (ClientContractDetail) -> Unit,
        failed: (reason: String, body: String) -> Unit,
) {
    when (val result = Repository.getContractDetail(orderId)) {
        is HttpResult.Success -> {
            result.data?.let {
                contractDetailLiveData.value = it
            }
            // success runs even when data is null, receiving an empty ClientContractDetail in that
            // case.
            safely(success, result.data ?: ClientContractDetail())
        }
        is HttpResult.Failure -> {
            val reason = result.reason ?: ""
            // If reason is "超时" and code is 500, the message is "超时：500". An empty or null reason
            // gives "获取合同详情失败：500".
            val errorBefore = if (reason.isNotEmpty()) {
                "$reason："
            } else {
                "获取合同详情失败："
            }
            safely(failed, errorBefore + "${result.code}", result.body)
        }
        else -> {}
    }
}
