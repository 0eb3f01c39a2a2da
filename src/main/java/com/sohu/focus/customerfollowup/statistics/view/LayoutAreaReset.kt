/*
 * Clears layoutArea and layoutPieData to null, the same as the layout-area error and failure
 * handlers.
 */
package com.sohu.focus.customerfollowup.statistics.view

class LayoutAreaReset(private val vm: HouseSourceVM) : () -> Unit{
    override fun invoke() {
        vm.layoutArea.postValue(null)
        vm.layoutPieData.value = null
    }
}
