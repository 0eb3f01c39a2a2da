/*
 * Runs once retries are exhausted, clearing structureArea and structurePieData as the area failure
 * handlers do.
 */
package com.sohu.focus.customerfollowup.statistics.view

class StructureAreaRetryExhausted(private val viewModel: HouseSourceVM) : () -> Unit {
  override fun invoke() {
    viewModel.structureArea.postValue(null)
    viewModel.structurePieData.value = null
  }
}
