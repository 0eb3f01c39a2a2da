/*
 * Resets every filter choice in the view model of the given ClientFilter: ten selection
 * collections are emptied in place, and five time selections are reset through clearTime.
 */
package com.sohu.focus.customerfollowup.client.list

/**
 * 清空所有已选筛选项，并通过 [ClientFilterViewModel.clearTime] 清除各时间筛选。
 */
internal class ClearAllFiltersAction(
    private val clientFilter: ClientFilter
) : () -> Unit {
    override fun invoke() {
        // Each collection is cleared in place rather than replaced, so anything holding the same
        // instance sees it empty.
        clientFilter.filterViewModel.teamSelected.clear()
        clientFilter.filterViewModel.brokerSelected.clear()
        clientFilter.filterViewModel.intentSelected.clear()
        clientFilter.filterViewModel.intentLevelSelected.clear()
        clientFilter.filterViewModel.processSelected.clear()
        clientFilter.filterViewModel.tagSelected.clear()
        clientFilter.filterViewModel.sourceSelected.clear()
        clientFilter.filterViewModel.channelSelected.clear()
        clientFilter.filterViewModel.belongChannelSelected.clear()
        clientFilter.filterViewModel.belongSelected.clear()
        // The time maps go through clearTime rather than clear(), which leaves any extra reset to
        // the view model.
        clientFilter.filterViewModel.clearTime(clientFilter.filterViewModel.clientTimeSelected)
        clientFilter.filterViewModel.clearTime(clientFilter.filterViewModel.followTimeSelected)
        clientFilter.filterViewModel.clearTime(clientFilter.filterViewModel.visitTimeSelected)
        clientFilter.filterViewModel.clearTime(clientFilter.filterViewModel.callTimeSelected)
        clientFilter.filterViewModel.clearTime(clientFilter.filterViewModel.allocTimeSelected)
    }
}
