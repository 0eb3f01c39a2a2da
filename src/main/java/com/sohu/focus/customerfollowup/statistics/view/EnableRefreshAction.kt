/*
 * Callback that turns pull-to-refresh back on for the activity's refresh layout.
 */
package com.sohu.focus.customerfollowup.statistics.view

internal class EnableRefreshAction(private val activity: StatisticsContainerActivity) : Function0<Unit> {
    override fun invoke() {
        activity.mainBinding.refresh.setEnableRefresh(true)
    }
}
