package com.sohu.focus.customerfollowup.statistics.view

class ChannelRankDoneHandler(
    private val vm: StatisticsVM,
    private val callback: () -> Unit
) : () -> Unit {
    /**
     * Runs the callback once the ranking has loaded; the list that was just loaded stays.
     */
    override fun invoke() {

        vm.safely(callback)
    }
}
