/*
 * Once retries are given up, sets the status price and pie data to null.
 */
package com.sohu.focus.customerfollowup.statistics.view

class HouseSourceVMStatusPriceGiveUp(private val vm: HouseSourceVM) :
    () -> Unit {
    override fun invoke() {
        vm.statusPrice.postValue(null)
        vm.statePieData.value = null
    }
}
