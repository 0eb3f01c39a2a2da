/*
 * Requests the cancel-assign list from the view model, passing true.
 */
package com.sohu.focus.customerfollowup.client.assign

private fun CancelAssignListContent(viewModel: CancelAssignVM) {
    viewModel.getCancelAssignList(true)
}
