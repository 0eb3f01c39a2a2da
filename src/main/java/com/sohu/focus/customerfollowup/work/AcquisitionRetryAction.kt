/*
 * Calls getClientTrend(true) on the activity's view model when a retry is requested.
 */
package com.sohu.focus.customerfollowup.work

internal class AcquisitionRetryAction(
    private val activity: StatisticActivity,
) : () -> Unit {

    override fun invoke() {
        activity.vm.getClientTrend(true)
    }
}
