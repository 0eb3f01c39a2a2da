/*
 * Starts the client-pool flow by showing a progress dialog, then asking AppData for the project
 * config with a ClientPoolConfigHandler.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog

class ClientPoolLoadAction(
    private val workFragment: WorkFragment,
) : () -> Unit {

    override fun invoke() {
        ProgressDialog.show(workFragment.childFragmentManager)
        // The handler dismisses the dialog shown above, so the two must share the child fragment
        // manager.
        AppData.getProjectConfig(ClientPoolConfigHandler(workFragment))
    }
}
