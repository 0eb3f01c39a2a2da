/*
 * Wraps the activity's resetViews as a no-argument function value.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

internal class ResetViewsCallback(private val activity: AssignClientListActivity) : () -> Unit {
    override fun invoke() {
        activity.resetViews()
    }
}
