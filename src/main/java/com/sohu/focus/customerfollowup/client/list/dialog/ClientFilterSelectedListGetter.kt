/*
 * Reads the state object of a filter entry as the mutable list of selected indices.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

internal class ClientFilterSelectedListGetter(
  private val quadruple: Quadruple<String, List<Any>, StateObject, Type>
) : () -> SnapshotStateList<Int> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): SnapshotStateList<Int> {
    // The cast checks only the list class, not its element type; a state object of another kind
    // throws ClassCastException here.
    return quadruple.third as SnapshotStateList<Int>
  }
}
