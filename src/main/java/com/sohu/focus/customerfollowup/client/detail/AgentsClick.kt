/*
 * Click action that opens the relator list dialog, but only when the given client detail lists at
 * least one agent.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.data.ClientDetail

private class AgentsClick(private val clientDetailInfo: ClientDetail?, private val activity: ClientDetailActivity) : () -> Unit by {
    val clientAgents = clientDetailInfo?.clientAgents
    if (!clientAgents.isNullOrEmpty()) {
        // The guard checks the passed detail, but the dialog shows the view model's agents, with
        // null becoming an empty list.
        var agents = activity.viewModel.clientDetailData?.clientAgents
        if (agents == null) {
            agents = emptyList()
        }
        RelatorListDialog(agents).show(activity.supportFragmentManager, null)
    }
}
