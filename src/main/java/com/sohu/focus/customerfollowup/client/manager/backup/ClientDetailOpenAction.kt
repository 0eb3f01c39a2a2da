/*
 * Opens the assign detail screen for a client id through the activity's launcher, so any result
 * comes back to that launcher's callback.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import com.sohu.focus.customerfollowup.client.manager.list.AssignClientDetailActivity

internal class ClientDetailOpenAction(private val activity: AssignClientListActivity) :
    (Int) -> Unit {
    override fun invoke(clientId: Int) {
        activity.clientDetailLauncher.launch(
            AssignClientDetailActivity.newIntent(
                activity, clientId
            )
        )
    }
}
