/*
 * Callback that closes the statistics activity when it is invoked.
 */
package com.sohu.focus.customerfollowup.statistics.view

internal class FinishAction(private val activity: StatisticsContainerActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
