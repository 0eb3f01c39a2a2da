/*
 * Handles an HttpResult.Error by setting the view model's follow-client data and chart to null, so
 * stale figures are not shown.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

private class FollowClientErrorHandler(
        private val vm: ClientAnalysisVM
) : (HttpResult.Error) -> Unit {

    override fun invoke(error: HttpResult.Error) {
        vm.followClient.value = null
        vm.followClientChart.value = null
    }

}
