/*
 * Resets the view model's follow-client data and its chart to null whenever invoked.
 */
package com.sohu.focus.customerfollowup.statistics.view

private class FollowClientClearHandler(
        private val vm: ClientAnalysisVM
) : () -> Unit {

    override fun invoke() {
        vm.followClient.value = null
        vm.followClientChart.value = null
    }
}
