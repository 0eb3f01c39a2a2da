/*
 * Suspends while the view model's getClientMarkData runs, and does no other work.
 */
package com.sohu.focus.customerfollowup.statistics.view

suspend fun getAllCountThree(vm: StatisticsVM) {
    vm.getClientMarkData()
}
