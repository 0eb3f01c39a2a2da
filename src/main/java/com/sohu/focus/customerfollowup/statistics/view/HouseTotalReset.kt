/*
 * Sets vm.filteredCount back to 0, the same value the error and failure handlers use.
 */
package com.sohu.focus.customerfollowup.statistics.view

class HouseTotalReset(private val vm: HouseSourceVM) : () -> Unit{
    override fun invoke() {
        vm.filteredCount.value = 0
    }
}
