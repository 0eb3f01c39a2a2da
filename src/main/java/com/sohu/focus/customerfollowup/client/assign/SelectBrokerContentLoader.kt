/*
 * Attaches the view model's loading observer to this activity and its fragment manager, then
 * starts fetching the broker tree, so the observer is already in place when the fetch begins.
 */
package com.sohu.focus.customerfollowup.client.assign

internal fun selectBrokerContentLoader(
    viewModel: CancelAssignVM,
    activity: MultiSelectBrokerActivity
) {
    viewModel.addLoadingObserver(
        activity,
        activity.supportFragmentManager
    )
    viewModel.getTreeWithBroker()
}
