/*
 * Callback that clears filters, reloads the estate map and reloads the select list with loadMore
 * false.
 */
package com.sohu.focus.customerfollowup.estate.vm

class EstateVMOperateSettingReload(private val vm: EstateVM) : (() -> Unit)  {
    override fun invoke() {
        vm.clearFilter()
        vm.getEstateMap()
        vm.getEstateSelectList(loadMore = false)
    }
}
