/*
 * Resets the view model's follow-times data and its chart to null whenever invoked.
 */
package com.sohu.focus.customerfollowup.statistics.view

private class FollowTimesClearHandler(
        private val vm: ClientAnalysisVM
) : () -> Unit {

    override fun invoke() {
        vm.followTimes.value = null
        vm.followTimesChart.value = null
    }
}
