/*
 * Registers the activity as a loading observer on the view model, then requests the team tree with
 * brokers.
 */
package com.sohu.focus.customerfollowup.client.manager.list

/**
 * 加载小组成员
 */
fun loadSelectBrokerContent(
    viewModel: ManagerTwoClientViewModel,
    activity: MultiAssignBrokerActivity
) {
    viewModel.addLoadingObserver(activity, activity.supportFragmentManager)
    viewModel.getTreeWithBroker()
}
