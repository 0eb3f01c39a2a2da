/*
 * Runs once price retries are exhausted, clearing structurePrice and structurePieData as the price
 * failure handlers do.
 */
package com.sohu.focus.customerfollowup.statistics.view

class StructurePriceRetryExhausted(private val viewModel: HouseSourceVM) : () -> Unit {
  override fun invoke() {
    viewModel.structurePrice.postValue(null)
    viewModel.structurePieData.value = null
  }
}
