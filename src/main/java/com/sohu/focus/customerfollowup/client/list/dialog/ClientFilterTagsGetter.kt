/*
 * Reads the option list of a filter entry as flat FilterTag items.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

internal class ClientFilterTagsGetter(
  private val quadruple: Quadruple<String, List<Any>, StateObject, Type>
) : () -> List<FilterTag> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): List<FilterTag> {
    // The cast is unchecked because of erasure, so wrong element types fail only where an item is
    // read as FilterTag.
    return quadruple.second as List<FilterTag>
  }
}
