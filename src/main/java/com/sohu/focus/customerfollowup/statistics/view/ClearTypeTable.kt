/*
 * Function object that clears the type table by posting null.
 */
package com.sohu.focus.customerfollowup.statistics.view

internal class ClearTypeTable(private val vm: HouseSourceVM) : () -> Unit {
    override fun invoke() {
        vm.typeLiveData.postValue(null)
    }
}
