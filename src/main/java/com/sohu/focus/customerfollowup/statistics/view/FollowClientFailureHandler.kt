/*
 * Handles an HttpResult.Failure the same way as an error: both the follow-client data and its
 * chart become null on the view model.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

private class FollowClientFailureHandler(
        private val vm: ClientAnalysisVM
) : (HttpResult.Failure) -> Unit {

    override fun invoke(failure: HttpResult.Failure) {
        vm.followClient.value = null
        vm.followClientChart.value = null
    }
}
