/*
 * Another action with no parameters whose sole step is the activity's resetViews.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class ObserverResetViewsFallbackAction(private val activity: AssignThreeClientListActivity) : () -> Unit {
    override fun invoke() {
        activity.resetViews()
    }
}
