/*
 * Handles a tap on a realtime time option. The custom option opens a range dialog seeded with the
 * saved custom type and times. Any other option becomes the current realtime type at once and
 * reloads the realtime data.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.calendar.dialog.RangeTimeDialog
import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM
import com.sohu.focus.customerfollowup.utils.EnumUtils

internal class RealtimeTimeTypeClick(
    private val key: EnumUtils.RankTimeType,
    private val viewModel: ClientAnalysisVM,
    private val fragmentManager: FragmentManager,
) : Function0<Unit> {
    override fun invoke(
    ) {
        if (key == EnumUtils.RankTimeType.TIME_CUSTOM) {
            // The realtime type is not changed here for the custom option.
            // RealtimeCustomTimeSelected sets it only when the dialog's confirm callback runs.
            RangeTimeDialog.Builder()
                .showFastHead(false).headFastTimeType(viewModel.customTimeType)
                .defaultTime(viewModel.customTime)
                .multipleConfirmCallback(
                    RealtimeCustomTimeSelected(
                        viewModel,
                        key
                    )
                )
                .build().show(fragmentManager)
        } else {
            viewModel.realtimeTimeType.value = key
            // Passes a callback that invokes the empty RealtimeDataRefreshNoop.
            viewModel.getRealtimeData { RealtimeDataRefreshNoop() }
        }
    }
}
