/*
 * Click handler that, once enough time has passed since the last accepted click, passes the chosen
 * area and building to the filter's onConfirm and closes its filter view.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding

import kotlin.jvm.internal.Ref

/**
 * Debounced confirm click: hands the selection to onConfirm and dismisses the filter view.
 */
class EstateBuildingFilterConfirmAction(
    private val time: Long,
    private val lastClickTime: Ref.LongRef,
    private val filter: EstateBuildingFilter,
    private val selectedArea: MutableState<EstateArea?>,
    private val selectedBuilding: MutableState<EstateBuilding?>
) : Function0<Unit> {

    override fun invoke() {
        val clickTime = System.currentTimeMillis()
        // Same as clickTime - lastClickTime >= time; with time 500 and a last accepted click at
        // 1000, a click at 1400 is dropped and one at 1600 fires.
        if (clickTime - time >= lastClickTime.element) {
            filter.onConfirm.invoke(selectedArea.value, selectedBuilding.value!!)
            filter.filterView.dismiss()
            // Only a fired click is stamped, so dropped clicks never push the window forward.
            lastClickTime.element = clickTime
        }
    }
}
