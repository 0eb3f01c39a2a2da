/*
 * Callback that has the view model reload the tree with brokers.
 */
package com.sohu.focus.customerfollowup.client.assign

internal class LoadTreeWithBrokerAction(private val viewModel: CancelAssignVM) : () -> Unit {
    override fun invoke() {
        viewModel.getTreeWithBroker()
    }

}
