/*
 * Reads the option list of a filter entry as tag groups, for grouped sections.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

internal class ClientFilterTagGroupsGetter(
  private val quadruple: Quadruple<String, List<Any>, StateObject, Type>
) : () -> List<FilterTagGroup> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): List<FilterTagGroup> {
    // The cast is unchecked because of erasure. A list holding other items fails only when an
    // element is used as FilterTagGroup.
    return quadruple.second as List<FilterTagGroup>
  }
}
