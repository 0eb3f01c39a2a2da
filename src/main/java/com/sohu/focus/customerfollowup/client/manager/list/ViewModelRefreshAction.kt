/*
 * Wraps the view model's broker-tree reload as a no-argument callback.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class ViewModelRefreshAction(private val viewModel: ManagerTwoClientViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getTreeWithBroker()
    }
}
