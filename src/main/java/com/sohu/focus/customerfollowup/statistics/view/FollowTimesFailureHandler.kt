/*
 * Handles an HttpResult.Failure like an error: both the follow-times data and its chart become
 * null on the view model.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

private class FollowTimesFailureHandler(
        private val vm: ClientAnalysisVM
) : (HttpResult.Failure) -> Unit {

    override fun invoke(failure: HttpResult.Failure) {
        vm.followTimes.value = null
        vm.followTimesChart.value = null
    }

}
