/*
 * Refreshes the activity's selection count, then its selection and select-all views. This is the
 * same refresh the broker selection callback ends with.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class UpdateSelectionViewsCallback(private val activity: AssignTwoClientListActivity) : () -> Unit {
    override fun invoke() {
        activity.updateSelectCount()
        activity.updateSelectView()
        activity.updateAllView()
    }
}
