/*
 * No-argument callable whose invoke delegates to clearRankList, which passes callback to vm.safely
 * and then nulls teamRankList.
 */
package com.sohu.focus.customerfollowup.statistics.view

class TeamRankListClear(private val vm: StatisticsVM, private val callback: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        clearRankList()
    }

    private fun clearRankList() {
        vm.safely(callback)
        vm.teamRankList.value = null
    }
}
