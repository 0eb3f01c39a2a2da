/*
 * Runs the deposit analysis item by pairing the deposit request with four handlers and handing all
 * five to RetryHelper. Every handler writes only to the view model's deposit data.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.utils.RetryHelper

/**
 * 管理分析 分析项－定金
 */
internal class ManageDepositTask(private val hashMap: MutableMap<String, Any>, private val vm: ManagementAnalysisVM) {

    /**
     * Suspends until recursionRetry returns, and a new RetryHelper is created on every call.
     */
    suspend fun run() {
        // Failure, error and retry-failure all post 0, so an observer cannot tell a real zero from
        // a load that did not succeed.
        RetryHelper().recursionRetry(
                resultProvider = ManageDepositRequest(hashMap),
                onSuccess = ManageDepositSuccess(vm),
                onFailure = ManageDepositFailure(vm),
                onError = ManageDepositError(vm),
                onRetryFailure = ManageDepositEmpty(vm)
        )
    }


}
