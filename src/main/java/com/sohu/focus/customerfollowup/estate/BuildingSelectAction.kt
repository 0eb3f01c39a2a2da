/*
 * Builds a click handler that writes the given area and building into the shared selection states,
 * ignoring taps within 800 ms of the last accepted one.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding
import kotlin.jvm.internal.Ref

private fun buildingSelectAction(
    lastClickTime: Ref.LongRef,
    selectedArea: MutableState<EstateArea?>,
    area: EstateArea,
    selectedBuilding: MutableState<EstateBuilding?>,
    building: EstateBuilding,
): () -> Unit = {
    // Ignore clicks within 800 ms of the previous one
    val currentTime = System.currentTimeMillis()
    if (currentTime - lastClickTime.element >= 800) {
        selectedArea.value = area
        selectedBuilding.value = building
        // Only accepted clicks move the timestamp, so ignored taps do not extend the 800 ms
        // window.
        lastClickTime.element = currentTime
    }
}
