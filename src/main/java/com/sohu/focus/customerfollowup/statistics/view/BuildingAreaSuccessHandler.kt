/*
 * Stores a successful building area response in two view model fields.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData
import com.sohu.focus.kernel.request.HttpResult

internal class BuildingAreaSuccessHandler(
    private val viewModel: HouseSourceVM
) : (HttpResult.Success<HSPieData>) -> Unit {
    override fun invoke(result: HttpResult.Success<HSPieData>) {
        // The data may be null here, and unlike the list handlers there is no empty fallback.
        viewModel.buildingArea.postValue(result.data)
        viewModel.buildingPieData.value = result.data

    }
}
