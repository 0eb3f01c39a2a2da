/*
 * Handles an HttpResult.Error for the suit-number series by clearing structureSuitNum and the
 * shared structurePieData, without reading the error.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class StructureSuitNumErrorHandler(private val viewModel: HouseSourceVM) : (HttpResult.Error) -> Unit {
  override fun invoke(it: HttpResult.Error) {
    viewModel.structureSuitNum.postValue(null)
    viewModel.structurePieData.value = null
  }
}
