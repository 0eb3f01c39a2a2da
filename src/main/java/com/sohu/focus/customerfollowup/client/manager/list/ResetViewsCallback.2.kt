package com.sohu.focus.customerfollowup.client.manager.list

/**
 * Adapts resetViews to a no-argument callback.
 */
class ResetViewsCallback(private val activity: AssignTwoClientListActivity) : () -> Unit {
    override fun invoke() = activity.resetViews()
}
