/*
 * Clears layoutPrice and layoutPieData to null, the same as the layout-price error and failure
 * handlers.
 */
package com.sohu.focus.customerfollowup.statistics.view

class LayoutPriceReset(private val vm: HouseSourceVM) : () -> Unit{
    override fun invoke() {
        vm.layoutPrice.postValue(null)
        vm.layoutPieData.value = null
    }
}
