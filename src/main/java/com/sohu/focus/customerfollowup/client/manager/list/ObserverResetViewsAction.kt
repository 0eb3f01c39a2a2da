/*
 * An action with no parameters that calls resetViews on the activity.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class ObserverResetViewsAction(private val activity: AssignThreeClientListActivity) : () -> Unit {
    override fun invoke() {
        activity.resetViews()
    }
}
