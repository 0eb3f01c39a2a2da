/*
 * An action with no parameters that only calls the activity's resetViews.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class ObserverDismissResetViewsAction(private val activity: AssignThreeClientListActivity) : () -> Unit {
    override fun invoke() {
        activity.resetViews()
    }
}
