/*
 * Callback that turns refreshing back on for the refresh view in the activity's mainBinding.
 */
package com.sohu.focus.customerfollowup.statistics.view

class ChannelEnableRefreshLambda(val activity: StatisticsContainerActivity) : Function0<Unit> {
    override fun invoke() {
        activity.mainBinding.refresh.setEnableRefresh(true)
    }
}
