/*
 * Handles an HttpResult.Error for the price series by clearing structurePrice and the shared
 * structurePieData, without reading the error itself.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class StructurePriceErrorHandler(private val viewModel: HouseSourceVM) : (HttpResult.Error) -> Unit {
  override fun invoke(it: HttpResult.Error) {
    viewModel.structurePrice.postValue(null)
    viewModel.structurePieData.value = null
  }
}
