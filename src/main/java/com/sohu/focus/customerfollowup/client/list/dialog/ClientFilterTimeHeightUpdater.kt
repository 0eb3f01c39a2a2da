/*
 * Callback that keeps only the height of the given IntSize, ignoring width, in timeHeight for
 * ClientFilterSpacerItem to subtract.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class ClientFilterTimeHeightUpdater(
  private val timeHeight: MutableState<Int>
) : (IntSize) -> Unit {
  override fun invoke(it: IntSize) {
    timeHeight.value = it.height
  }
}
