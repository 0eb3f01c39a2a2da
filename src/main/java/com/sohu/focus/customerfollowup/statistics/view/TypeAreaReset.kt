/*
 * Reset step for the type-area chart: sets typeArea and typePieData to null.
 */
package com.sohu.focus.customerfollowup.statistics.view

class TypeAreaReset(private val vm: HouseSourceVM): () -> Unit {
    override fun invoke() {
        vm.typeArea.postValue(null)
        vm.typePieData.value = null
    }
}
