package com.sohu.focus.customerfollowup.statistics.view

class ChannelRankDoneHandler(
    private val vm: StatisticsVM,
    private val callback: () -> Unit
) : () -> Unit {
    /**
     * Clears the channel list after the callback, the same as the error path.
     */
    override fun invoke() {

        vm.safely(callback)
        vm.channelRankList.value = null
    }
}
