/*
 * No-argument function that hands callers the view model's statePieData LiveData, so a view can
 * observe pie data without receiving the view model.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.lifecycle.LiveData
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM
import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData

internal class HouseSourceStatePieLiveData(private val viewModel: HouseSourceVM) :
    () -> LiveData<HSPieData> {
    override fun invoke(): LiveData<HSPieData> {
        return viewModel.statePieData
    }
}
