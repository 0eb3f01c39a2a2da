/*
 * Callback that reloads the estate map, forwarding the captured showLoading flag.
 */
package com.sohu.focus.customerfollowup.estate.vm

class EstateVMGetEstateBuildingTreeLambda(private val vm: EstateVM, private val showLoading: Boolean) :
    (()->Unit) {
    override fun invoke() {
        vm.getEstateMap(showLoading = showLoading)
    }
}
