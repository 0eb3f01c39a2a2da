/*
 * Reset step for the structure table: posts null to structureLiveData.
 */
package com.sohu.focus.customerfollowup.statistics.view

class StructureTableReset(private val vm: HouseSourceVM): () -> Unit {
    override fun invoke() {
        vm.structureLiveData.postValue(null)
    }
}
