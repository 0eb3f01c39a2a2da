/*
 * Handles an HttpResult.Failure for the area series in the same way as the error handler, clearing
 * structureArea and structurePieData.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class StructureAreaFailureHandler(private val viewModel: HouseSourceVM) : (HttpResult.Failure) -> Unit {
  override fun invoke(it: HttpResult.Failure) {
    viewModel.structureArea.postValue(null)
    viewModel.structurePieData.value = null
  }
}
