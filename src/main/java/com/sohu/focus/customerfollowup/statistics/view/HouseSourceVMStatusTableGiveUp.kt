/*
 * After retries are given up, posts null to the status table data.
 */
package com.sohu.focus.customerfollowup.statistics.view

class HouseSourceVMStatusTableGiveUp(private val vm: HouseSourceVM) :
    () -> Unit {
    override fun invoke() {
        vm.statusLiveData.postValue(null)
    }
}
