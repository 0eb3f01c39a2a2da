/*
 * Reloads the cancel-assign list through the view model, always passing false as its flag.
 */
package com.sohu.focus.customerfollowup.client.assign

internal suspend fun loadCancelAssignList(viewModel: CancelAssignVM) {
  viewModel.getCancelAssignList(false)
}
