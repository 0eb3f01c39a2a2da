/*
 * Wraps a modifier with a click handler that shows no ripple and resets both selections to fresh
 * default EstateArea and EstateBuilding objects. A shared LongRef holds the time of the last
 * accepted click.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding

import kotlin.jvm.internal.Ref

private class ResetSelectionModifier(
    private val lastClickTime: Ref.LongRef,
    private val selectedArea: MutableState<EstateArea?>,
    private val selectedBuilding: MutableState<EstateBuilding?>

) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the same interaction source survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource, indication = null
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore clicks within 800 ms of the previous accepted one
            val deltaTimes = currentTimeMillis - 800
            // With the last accepted click at 10000, a click at 10500 gives 9700 and is ignored,
            // while a click at 10800 gives 10000 and passes.
            if (deltaTimes >= lastClickTime.element) {
                // Empty default instances are assigned instead of null, so readers of both states
                // still receive non-null objects after a reset.
                selectedArea.value = EstateArea()
                selectedBuilding.value = EstateBuilding()
                lastClickTime.element = currentTimeMillis
            }

        }
    }
}
