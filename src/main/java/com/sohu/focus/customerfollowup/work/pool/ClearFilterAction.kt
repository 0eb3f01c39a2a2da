/*
 * Resets every filter choice in the client pool filter view model: eight selection collections are
 * emptied and five time selections are reset through clearTime.
 */
package com.sohu.focus.customerfollowup.work.pool

/**
 * 清除筛选回调 —— 清除所有筛选条件
 */
class ClearFilterAction(private val filter: ClientPoolFilter) : () -> Unit {
    /**
     * Only the pending selections change here, since onFilterConfirm is not called; the confirmed
     * sort flag and filterFactorsMap are not touched by this method.
     */
    override fun invoke() {
        filter.filterViewModel.teamSelected.clear()
        filter.filterViewModel.brokerSelected.clear()
        filter.filterViewModel.intentSelected.clear()
        filter.filterViewModel.processSelected.clear()
        filter.filterViewModel.tagSelected.clear()
        filter.filterViewModel.sourceSelected.clear()
        filter.filterViewModel.channelSelected.clear()
        filter.filterViewModel.belongSelected.clear()
        // Time selections go through clearTime rather than a plain clear, so the view model
        // decides what a cleared time entry looks like.
        filter.filterViewModel.clearTime(filter.filterViewModel.clientTimeSelected)
        filter.filterViewModel.clearTime(filter.filterViewModel.followTimeSelected)
        filter.filterViewModel.clearTime(filter.filterViewModel.visitTimeSelected)
        filter.filterViewModel.clearTime(filter.filterViewModel.callTimeSelected)
        filter.filterViewModel.clearTime(filter.filterViewModel.allocTimeSelected)
    }
}
