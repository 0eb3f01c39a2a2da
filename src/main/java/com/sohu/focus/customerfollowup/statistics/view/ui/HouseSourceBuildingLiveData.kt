/*
 * Adapts the view model into a no-argument function that returns its building table LiveData,
 * reading buildingLiveData from the view model on each invoke.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.lifecycle.LiveData
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM
import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData

internal class HouseSourceBuildingLiveData(private val viewModel: HouseSourceVM) :
    () -> LiveData<List<HSTableData>> {
    override fun invoke(): LiveData<List<HSTableData>> {
        return viewModel.buildingLiveData
    }
}
