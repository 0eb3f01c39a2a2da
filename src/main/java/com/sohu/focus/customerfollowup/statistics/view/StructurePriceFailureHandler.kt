/*
 * Handles an HttpResult.Failure for the price series in the same way as the error handler,
 * clearing structurePrice and structurePieData.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class StructurePriceFailureHandler(private val viewModel: HouseSourceVM) : (HttpResult.Failure) -> Unit {
  override fun invoke(it: HttpResult.Failure) {
    viewModel.structurePrice.postValue(null)
    viewModel.structurePieData.value = null
  }
}
