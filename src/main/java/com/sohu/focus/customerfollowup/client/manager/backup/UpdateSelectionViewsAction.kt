/*
 * Refreshes the activity's selection count, then its selection view, then its all-select view.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

internal class UpdateSelectionViewsAction(private val activity: AssignClientListActivity) :
    () -> Unit {
    override fun invoke() {
        activity.updateSelectCount()
        activity.updateSelectView()
        activity.updateAllView()
    }
}
