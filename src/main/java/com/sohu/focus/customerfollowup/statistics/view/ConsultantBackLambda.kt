/*
 * Back callback that ends the statistics container activity by calling finish.
 */
package com.sohu.focus.customerfollowup.statistics.view

class ConsultantBackLambda(private val activity: StatisticsContainerActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
