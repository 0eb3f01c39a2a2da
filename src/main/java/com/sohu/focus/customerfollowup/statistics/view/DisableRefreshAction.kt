/*
 * Callback that turns off pull-to-refresh on the activity's refresh layout.
 */
package com.sohu.focus.customerfollowup.statistics.view

internal class DisableRefreshAction(private val activity: StatisticsContainerActivity) : Function0<Unit> {
    override fun invoke() {
        activity.mainBinding.refresh.setEnableRefresh(false)
    }
}
