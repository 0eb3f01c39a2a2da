/*
 * Opens the relator list dialog on click, and only when the supplied client detail has a non-empty
 * agent list.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.data.ClientDetail

private class AgentsClickSecond(private val clientDetailInfo: ClientDetail?, private val activity: ClientDetailActivity) : () -> Unit by {
    val clientAgents = clientDetailInfo?.clientAgents
    if (!clientAgents.isNullOrEmpty()) {
        // The list shown is read from the activity's view model, not the guarded detail; a null
        // list becomes empty.
        var agents = activity.viewModel.clientDetailData?.clientAgents
        if (agents == null) {
            agents = emptyList()
        }
        RelatorListDialog(agents).show(activity.supportFragmentManager, null)
    }
}
