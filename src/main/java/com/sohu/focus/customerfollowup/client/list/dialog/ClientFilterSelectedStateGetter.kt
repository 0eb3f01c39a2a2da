/*
 * Reads the state object of a grouped filter entry as a map from Int to mutable index lists.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

internal class ClientFilterSelectedStateGetter(
  private val quadruple: Quadruple<String, List<Any>, StateObject, Type>
) : () -> SnapshotStateMap<Int, SnapshotStateList<Int>> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): SnapshotStateMap<Int, SnapshotStateList<Int>> {
    // Only the map class is checked at runtime. Key and element types are erased, so a mismatch
    // surfaces later, when entries are read.
    return quadruple.third as SnapshotStateMap<Int, SnapshotStateList<Int>>
  }
}
