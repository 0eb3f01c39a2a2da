/*
 * Passes the layout-area request and its success, failure, error and reset handlers to
 * RetryHelper.recursionRetry, and all of these handlers write to the same view model.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.utils.RetryHelper

import kotlinx.coroutines.CoroutineScope

/**
 * 户型分布查询带重试功能
 */
class LayoutAreaRetry(private val hashMap: HashMap<String, Any>, private val vm: HouseSourceVM) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The lambda builds a new LayoutAreaRequest each time it runs, and each one uses the same
        // hashMap.
        RetryHelper().recursionRetry({ LayoutAreaRequest(hashMap)() },
            LayoutAreaSuccess(vm),
            LayoutAreaFailure(vm),
            LayoutAreaError(vm),
            LayoutAreaReset(vm))
    }
}
