/*
 * Handles an HttpResult.Error by setting the view model's follow-times data and chart to null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

private class FollowTimesErrorHandler(
        private val vm: ClientAnalysisVM
) : (HttpResult.Error) -> Unit {

    override fun invoke(error: HttpResult.Error) {
        vm.followTimes.value = null
        vm.followTimesChart.value = null
    }

}
