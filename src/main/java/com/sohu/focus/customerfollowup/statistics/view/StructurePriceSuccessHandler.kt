/*
 * On success, puts the returned HSPieData into both structurePrice and structurePieData.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData
import com.sohu.focus.kernel.request.HttpResult

class StructurePriceSuccessHandler(private val viewModel: HouseSourceVM) : (HttpResult.Success<HSPieData>) -> Unit {
  override fun invoke(result: HttpResult.Success<HSPieData>) {
    viewModel.structurePrice.postValue(result.data)
    // The area, price and suit-number handlers all write structurePieData, so it holds whatever
    // the most recent handler wrote, which may be a null.
    viewModel.structurePieData.value = result.data
  }
}
