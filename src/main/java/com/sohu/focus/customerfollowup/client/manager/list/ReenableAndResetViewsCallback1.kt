/*
 * Re-enables clicks on the activity, then resets its views, in that order.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class ReenableAndResetViewsCallback1(private val activity: AssignTwoClientListActivity) : () -> Unit {
    override fun invoke() {
        activity.canClick = true
        activity.resetViews()
    }
}
