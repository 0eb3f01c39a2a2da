/*
 * Runs the total-visit request through RetryHelper's recursionRetry, giving this view model to the
 * success, failure, error and give-up handlers.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.utils.RetryHelper

internal suspend fun ManagementAnalysisVM.runManageTotalVisit(hashMap: Map<String, Any>) {
    RetryHelper().recursionRetry(
        { TotalVisitRequest(hashMap)() },
        TotalVisitSuccess(this),
        TotalVisitFailure(this),
        TotalVisitError(this),
        TotalVisitGiveUp(this)
    )
}
