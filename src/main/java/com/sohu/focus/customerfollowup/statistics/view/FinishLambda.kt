/*
 * Function object that closes the given statistics activity by calling finish().
 */
package com.sohu.focus.customerfollowup.statistics.view

internal class FinishLambda(private val activity: StatisticsContainerActivity):(() -> Unit) {
    override fun invoke() {
        activity.finish()
    }
}
