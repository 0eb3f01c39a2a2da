/*
 * Callback that turns off refreshing on the refresh view in the activity's mainBinding.
 */
package com.sohu.focus.customerfollowup.statistics.view

class ChannelDisableRefreshLambda(val activity: StatisticsContainerActivity) : Function0<Unit> {
    override fun invoke() {
        activity.mainBinding.refresh.setEnableRefresh(false)
    }
}
