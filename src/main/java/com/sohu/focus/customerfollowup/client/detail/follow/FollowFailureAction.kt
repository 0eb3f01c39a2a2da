/*
 * Runs when a follow-up request fails. It calls the caller's finish hook first, then dismisses the
 * progress dialog on the activity's fragment manager.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog

internal class FollowFailureAction(
    private val onRequestFinish: () -> Unit,
    private val activity: AddClientFollowActivity
) : () -> Unit {
    override fun invoke() {
        onRequestFinish()
        ProgressDialog.dismiss(activity.supportFragmentManager)
    }

}
