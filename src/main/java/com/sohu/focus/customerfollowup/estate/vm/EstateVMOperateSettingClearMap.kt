/*
 * Callback that clears filters and then reloads the estate map.
 */
package com.sohu.focus.customerfollowup.estate.vm

class EstateVMOperateSettingClearMap(private val vm: EstateVM) :
    (() -> Unit) {
    override fun invoke() {
        vm.clearFilter()
        vm.getEstateMap()
    }
}
