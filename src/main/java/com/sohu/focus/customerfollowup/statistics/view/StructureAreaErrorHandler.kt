/*
 * Handles an HttpResult.Error for the area series by clearing structureArea and the shared
 * structurePieData, without reading the error itself.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class StructureAreaErrorHandler(private val viewModel: HouseSourceVM) : (HttpResult.Error) -> Unit {
  override fun invoke(it: HttpResult.Error) {
    viewModel.structureArea.postValue(null)
    viewModel.structurePieData.value = null
  }
}
