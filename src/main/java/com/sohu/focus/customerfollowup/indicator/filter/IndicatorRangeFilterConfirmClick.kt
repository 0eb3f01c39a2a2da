/*
 * Handles the confirm tap. It debounces repeated taps, checks that the chosen range has a
 * selection, and then hands all selections to IndicatorRangeFilter.onConfirm. lastClickTime is a
 * Ref, so every instance built with the same Ref shares one debounce clock.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.utils.ToastUtils

import kotlin.jvm.internal.Ref

class IndicatorRangeFilterConfirmClick(
    private val time: Long,
    private val lastClickTime: Ref.LongRef,
    private val rangeSelected: MutableState<String>,
    private val teamSelected: SnapshotStateList<Long>,
    private val brokerSelected: SnapshotStateMap<Long, SnapshotStateList<Long>>,
    private val filter: IndicatorRangeFilter,
    private val teamNameSelected: MutableList<Pair<Long, String>>,
    private val brokerNameSelected: MutableList<Pair<Long, String>>
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Clicks within [time] ms of the previous one are ignored
        if (currentTime - time >= lastClickTime.element) {
            // && binds tighter than ||. So this reads as (team range with no teams) or (broker
            // range with no brokers), and any other range goes straight to confirm.
            if (rangeSelected.value == "团队"
                && teamSelected.isEmpty()
                || rangeSelected.value == "顾问"
                && brokerSelected.isEmpty()
            ) {
                // A toast is shown instead of confirming, and nothing is passed to the filter.
                ToastUtils.show("请至少选择一项")
            } else {
                filter.onConfirm(
                    rangeSelected.value,
                    teamSelected,
                    brokerSelected,
                    teamNameSelected,
                    brokerNameSelected
                )
            }
            // The time is recorded after either branch, so a retry after the toast is debounced
            // too.
            lastClickTime.element = currentTime
        }
    }
}
