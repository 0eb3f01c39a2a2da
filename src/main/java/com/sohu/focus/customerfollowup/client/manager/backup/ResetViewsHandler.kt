/*
 * Zero-argument callback that just resets the activity's views.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

internal class ResetViewsHandler(private val activity: AssignClientListActivity) : () -> Unit {
    override fun invoke() {
        activity.resetViews()
    }
}
