/*
 * Runs once suit-number retries are exhausted, clearing structureSuitNum and structurePieData.
 */
package com.sohu.focus.customerfollowup.statistics.view

class StructureSuitNumRetryExhausted(private val viewModel: HouseSourceVM) : () -> Unit {
  override fun invoke() {
    viewModel.structureSuitNum.postValue(null)
    viewModel.structurePieData.value = null
  }
}
