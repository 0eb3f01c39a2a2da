/*
 * A no-argument callback that makes the activity reset its views.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

internal class ResetViewsAction(private val activity: AssignClientListActivity) : () -> Unit {
    override fun invoke() {
        activity.resetViews()
    }
}
