/*
 * Loads a deposit detail by id and caches non-null data in depositDetail. A Failure yields a
 * prefixed message plus the raw body. Any other result calls neither callback.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.deposit.data.DepositDetail
import com.sohu.focus.kernel.request.HttpResult

internal suspend fun ClientDetailVM.loadDepositDetail(
        id: Int,
        success: (DepositDetail) -> Unit,
        failed: (reason: String, body: String) -> Unit,
) {
    when (val result = Repository.getDepositDetail(id)) {
        is HttpResult.Success -> {
            result.data?.let {
                depositDetail.value = it
            }
            // success always runs on Success, receiving an empty DepositDetail if the payload is
            // null.
            safely(success, result.data ?: DepositDetail())
        }
        is HttpResult.Failure -> {
            val reason = result.reason ?: ""
            // For example, reason "超时" with code 404 gives "超时：404". An empty reason falls back to
            // "获取认筹详情失败：404".
            val errorBefore = if (reason.isNotEmpty()) {
                "$reason："
            } else {
                "获取认筹详情失败："
            }
            safely(failed, errorBefore + "${result.code}", result.body)
        }
        else -> {}
    }
}
