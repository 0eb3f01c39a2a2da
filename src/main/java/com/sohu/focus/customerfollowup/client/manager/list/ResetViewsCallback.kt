/*
 * Calls the activity's resetViews and does nothing else each time it is invoked.
 */
package com.sohu.focus.customerfollowup.client.manager.list

public class ResetViewsCallback(private val activity: AssignTwoClientListActivity) : kotlin.Function0<kotlin.Unit> {
    public override fun invoke(): kotlin.Unit {
        activity.resetViews()
    }
}
