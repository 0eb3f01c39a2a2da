/*
 * Callable that passes callback to vm.safely, then sets personRankList to null.
 */
package com.sohu.focus.customerfollowup.statistics.view

class BrokerRankListClear(private val vm: StatisticsVM, private val callback: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        vm.safely(callback)
        vm.personRankList.value = null
    }
}
