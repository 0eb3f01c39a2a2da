/*
 * Runs the follow-up analysis item by pairing the follow request with four handlers and handing
 * all five to RetryHelper. Every handler writes only to the view model's follow data.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.utils.RetryHelper

/**
 * 管理分析 分析项 －跟进
 */
internal class ManageFollowTask(private val hashMap: MutableMap<String, Any>, private val vm: ManagementAnalysisVM) {
    /**
     * Suspends until recursionRetry returns, and a fresh RetryHelper is created on every call.
     */
    suspend fun run() {
        // Failure, error and retry-failure all post 0, so observers see the same value for a true
        // zero and for an unsuccessful load.
        RetryHelper().recursionRetry(
                resultProvider = ManageFollowRequest(hashMap),
                onSuccess = ManageFollowSuccess(vm),
                onFailure = ManageFollowFailure(vm),
                onError = ManageFollowError(vm),
                onRetryFailure = ManageFollowEmpty(vm)
        )
    }

}
