/*
 * Receives a custom range confirmed in the time dialog. It sets the realtime type to the stored
 * key and saves the chosen type and times on the view model. It then reloads the realtime data.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM
import com.sohu.focus.customerfollowup.utils.EnumUtils

internal class RealtimeCustomTimeSelected(
    private val viewModel: ClientAnalysisVM,
    private val key: EnumUtils.RankTimeType,
) : Function2<List<Long>, EnumUtils.RankTimeType, Unit> {
    override fun invoke(
        timeList: List<Long>,
        selectedType: EnumUtils.RankTimeType,
    ) {
        viewModel.realtimeTimeType.value = key
        viewModel.customTimeType = selectedType
        viewModel.customTime = timeList
        // A non-empty list passes a callback that invokes the empty RealtimeNoopAction, while an
        // empty list uses the call without a callback.
        if (timeList.isNotEmpty()) {
            viewModel.getRealtimeData { RealtimeNoopAction() }
        } else {
            viewModel.getRealtimeData()
        }
    }
}
