/*
 * Back callback that finishes the statistics container activity when it is invoked.
 */
package com.sohu.focus.customerfollowup.statistics.view

class ClientBackLambda(private val activity: StatisticsContainerActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
