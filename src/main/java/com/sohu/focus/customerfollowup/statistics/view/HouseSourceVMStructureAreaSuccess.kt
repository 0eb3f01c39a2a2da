/*
 * Publishes a successful structure area result to both structureArea and structurePieData.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData
import com.sohu.focus.kernel.request.HttpResult

class HouseSourceVMStructureAreaSuccess(private val vm: HouseSourceVM) :
    (HttpResult.Success<HSPieData>) -> Unit {
    override fun invoke(result: HttpResult.Success<HSPieData>) {
        vm.structureArea.postValue(result.data)
        // Assigned directly rather than posted like structureArea, so it changes at once.
        vm.structurePieData.value = result.data
    }
}
