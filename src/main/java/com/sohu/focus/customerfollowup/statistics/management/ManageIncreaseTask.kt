/*
 * Runs the increase analysis item by pairing the increase request with four handlers and handing
 * all five to RetryHelper. Every handler writes only to the view model's increase data.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.utils.RetryHelper

/**
 * 管理分析 分析项－新增
 */
internal class ManageIncreaseTask(private val hashMap: MutableMap<String, Any>, private val vm: ManagementAnalysisVM) {

    /**
     * Suspends until recursionRetry returns, and a fresh RetryHelper is made on every call.
     */
    suspend fun run() {
        // Failure, error and retry-failure all post a default IncreaseData, so observers cannot
        // tell a real empty result from an unsuccessful load.
        RetryHelper().recursionRetry(
                resultProvider = ManageIncreaseRequest(hashMap),
                onSuccess = ManageIncreaseSuccess(vm),
                onFailure = ManageIncreaseFailure(vm),
                onError = ManageIncreaseError(vm),
                onRetryFailure = ManageIncreaseEmpty(vm)
        )
    }


}
