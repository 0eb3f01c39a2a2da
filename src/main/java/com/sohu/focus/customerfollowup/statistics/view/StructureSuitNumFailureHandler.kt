/*
 * Handles an HttpResult.Failure for the suit-number series in the same way as the error handler,
 * clearing structureSuitNum and structurePieData.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class StructureSuitNumFailureHandler(private val viewModel: HouseSourceVM) : (HttpResult.Failure) -> Unit {
  override fun invoke(it: HttpResult.Failure) {
    viewModel.structureSuitNum.postValue(null)
    viewModel.structurePieData.value = null
  }
}
