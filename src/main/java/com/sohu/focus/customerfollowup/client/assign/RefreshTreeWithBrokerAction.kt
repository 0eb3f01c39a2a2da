/*
 * Wraps CancelAssignVM.getTreeWithBroker as a no-argument function object, so it can be passed as
 * a () -> Unit callback.
 */
package com.sohu.focus.customerfollowup.client.assign

private class RefreshTreeWithBrokerAction(private val viewModel: CancelAssignVM) :
    () -> Unit {
    override fun invoke() {
        viewModel.getTreeWithBroker()
    }
}
