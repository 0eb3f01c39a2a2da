/*
 * Handles a range picked in the follow time filter. It hides the picker and records a new time
 * type if the type changed. It stores the start and end times on the view model, then refreshes
 * the client analysis.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM
import com.sohu.focus.customerfollowup.utils.EnumUtils

internal class FollowTimeRangeSelected(
    private val timeFilterShow: MutableState<Boolean>,
    private val viewModel: ClientAnalysisVM,
    private val timeChange: MutableState<Boolean>,
) : Function2<List<Long>, EnumUtils.RankTimeType, Unit> {
    override fun invoke(
        selectTimeList: List<Long>,
        selectType: EnumUtils.RankTimeType,
    ) {
        timeFilterShow.value = false
        // timeChange is raised only when the type differs from the current one, and nothing here
        // resets it.
        if (selectType != viewModel.followSelectType.value) {
            timeChange.value = true
            viewModel.followSelectType.value = selectType
        }
        // A range is only applied when both start and end are present
        if (selectTimeList.isNotEmpty() && (selectTimeList.size > 1)) {
            // Only the first two entries are used, and any further ones are ignored.
            viewModel.followStartTime = selectTimeList[0]
            viewModel.followEndTime = selectTimeList[1]
        } else {
            viewModel.followStartTime = null
            viewModel.followEndTime = null
        }
        // The total type clears any range the list gave, so [1000, 2000] with TIME_TOTAL leaves
        // both times null.
        if (selectType == EnumUtils.RankTimeType.TIME_TOTAL) {
            viewModel.followStartTime = null
            viewModel.followEndTime = null
        }
        viewModel.refreshClientAnalysis()
    }
}
