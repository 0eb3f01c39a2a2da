/*
 * Opens the assign client detail screen for the given client id through the activity's
 * clientDetailLauncher.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class ClientDetailOpenCallback(private val activity: AssignTwoClientListActivity) : (Int) -> Unit {
    override fun invoke(id: Int) {
        activity.clientDetailLauncher.launch(AssignClientDetailActivity.newIntent(activity, id))
    }
}
