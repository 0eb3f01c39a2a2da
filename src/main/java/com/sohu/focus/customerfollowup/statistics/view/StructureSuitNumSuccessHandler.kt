/*
 * On success, puts the returned HSPieData into both structureSuitNum and structurePieData.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData
import com.sohu.focus.kernel.request.HttpResult

class StructureSuitNumSuccessHandler(private val viewModel: HouseSourceVM) : (HttpResult.Success<HSPieData>) -> Unit {
  override fun invoke(result: HttpResult.Success<HSPieData>) {
    viewModel.structureSuitNum.postValue(result.data)
    // A later failure in any of the three series clears this shared value again.
    viewModel.structurePieData.value = result.data
  }
}
