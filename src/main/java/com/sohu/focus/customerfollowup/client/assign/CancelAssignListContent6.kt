/*
 * Requests the cancel-assign list from the view model without arguments.
 */
package com.sohu.focus.customerfollowup.client.assign

private fun CancelAssignListContent(viewModel: CancelAssignVM) {
    viewModel.getCancelAssignList()
}
