/*
 * Takes no arguments and only asks the activity to reset its views each time it is invoked.
 */
package com.sohu.focus.customerfollowup.client.manager.list

public class ResetViewsAfterDismissCallback(private val activity: AssignTwoClientListActivity) : kotlin.Function0<kotlin.Unit> {
    public override fun invoke(): kotlin.Unit {
        activity.resetViews()
    }
}
