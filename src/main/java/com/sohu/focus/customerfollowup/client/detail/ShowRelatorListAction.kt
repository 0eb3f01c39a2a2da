/*
 * Opens a dialog listing the agents from the loaded client detail. A null detail or agent list
 * shows an empty list.
 */
package com.sohu.focus.customerfollowup.client.detail

import kotlin.collections.emptyList

class ShowRelatorListAction(private val activity: ClientDetailActivity): () -> Unit{

    override fun invoke() {
        RelatorListDialog(activity.viewModel.clientDetailData?.clientAgents ?: emptyList()).show(
            activity.supportFragmentManager,null
        )
    }
}
