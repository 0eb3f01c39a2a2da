/*
 * Adds one lazy-list row per entry of areaTree, in list order, each 40 dp high and full width. The
 * row whose index equals selectLabel is painted white and the others are transparent. Tapping a
 * row stores its index in selectLabel and animates listState to that index, unless the tap comes
 * within 800 ms of the last accepted one. The row body comes from AreaConstraintContent, which
 * receives the same selectedArea and selectLabel states.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sohu.focus.customerfollowup.data.estate.EstateArea
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal fun LazyListScope.areaItems(
    areaTree: List<EstateArea>,
    selectLabel: MutableState<Int>,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    selectedArea: MutableState<EstateArea?>
) {
    areaTree.forEachIndexed { labelIndex, area ->
        item {
            // Holds the time of the last accepted click. It starts at 0, so the first click always
            // passes the 800 ms check.
            val lastClickTime = Ref.LongRef()
            lastClickTime.element = remember { 0L }
            Box(
                modifier = Modifier
                    .background(if (selectLabel.value == labelIndex) Color.White else Color.Transparent)
                    .height(40.dp)
                    .fillMaxWidth()
                    .composed {
                        // A fresh interaction source with a null indication makes the row react to
                        // taps without a ripple; composed is needed so remember can run inside the
                        // modifier.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Ignore clicks within 800 ms of the previous one
                            val currentTime = System.currentTimeMillis()
                            // Example: a tap at 1000 ms is accepted and stored, a tap at 1500 ms
                            // (500 apart) is ignored, and a tap at 1800 ms is accepted.
                            if (currentTime - lastClickTime.element >= 800) {
                                selectLabel.value = labelIndex
                                coroutineScope.launch {
                                    // animateScrollToItem suspends, so it runs in the caller's
                                    // coroutineScope rather than in the click callback.
                                    listState.animateScrollToItem(labelIndex)
                                }
                                lastClickTime.element = currentTime
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                ConstraintLayout(
                    modifier = Modifier.fillMaxSize()
                ) {
                    AreaConstraintContent(labelIndex, area, selectedArea, selectLabel)
                }
            }
        }
    }
}
