/*
 * Back-button callback that closes the statistics container activity by finishing it.
 */
package com.sohu.focus.customerfollowup.statistics.view

class ChannelBackLambda(val activity: StatisticsContainerActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
