/*
 * Callback with no argument that posts null to the layout table data.
 */
package com.sohu.focus.customerfollowup.statistics.view

class LayoutTableEmptyHandler(private val vm: HouseSourceVM) : () -> Unit {
    override fun invoke() {
        vm.layoutLiveData.postValue(null)
    }
}
