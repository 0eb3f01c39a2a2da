package com.sohu.focus.customerfollowup.widget.wheel_picker

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

/**
 * A [NestedScrollConnection] for LazyColumn or LazyRow that associated with [FWheelPicker] to
 * support snap behavior that appears the item can be aligned to the center of the viewport.
 * Primary usage for [FWheelPicker].
 *
 * @param state The state of the [WheelPickerNestedScrollConnection].
 */
class WheelPickerNestedScrollConnection(
    private val state: FWheelPickerState
) : NestedScrollConnection {

  /**
   * Must be set before a fling reaches onPreFling, which force-unwraps all three and throws
   * otherwise.
   */
  var itemSizePx: Int? = null
  var isVertical: Boolean? = null
  var reverseLayout: Boolean? = null

  override fun onPostScroll(
      consumed: Offset,
      available: Offset,
      source: NestedScrollSource,
  ): Offset {
    // Keeps the state's current index in step with every scroll, not only flings.
    state.synchronizeCurrentIndexSnapshot()
    return super.onPostScroll(consumed, available, source)
  }

  override suspend fun onPreFling(available: Velocity): Velocity {
    // Tracing down where List stopped if we found any negative/positive velocity
    // The idea is:
    // If we have negative velocity then it means the scroller is heading close to local minimum
    // OTOH we have positive velocity, so it is heading to the maximum of the list
    // In either direction we will find target item (and/or offset) and scroll to the target.

    val originIndex = state.synchronizeCurrentIndexSnapshot()
    // A negative index means there is no current item, so the default (zero consumed) lets the
    // list fling normally.
    if (originIndex < 0) return super.onPreFling(available)
    val direction = flingItemCount(
      velocity = available,
      vertical = isVertical!!,
      itemSize = itemSizePx!!,
      flingDecay = exponentialDecay(frictionMultiplier = 2.0f),
      reverseLayout = reverseLayout!!
    )
    // A nonzero count snaps that many items from the origin; zero snaps back to the origin item.
    if (abs(direction) > 0) { //后发射
      state.animateScrollToIndex(originIndex - direction)
    } else {
      //校准回去
      state.animateScrollToIndex(originIndex)
    }

    // Reports the whole velocity as consumed so the list does not fling on top of the snap
    // animation.
    return available
  }
}
