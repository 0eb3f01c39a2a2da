/*
 * Handles a sort choice: it tints the sort icon, stores the order in the shared filter map and
 * reloads from page one when the order changed.
 */
package com.sohu.focus.customerfollowup.client.list

import com.sohu.focus.customerfollowup.R
import kotlin.jvm.internal.Ref

internal class ClientSortFilterUpdater1(
  private val sortChange: Ref.BooleanRef,
  private val fragment: ClientFragment
) : Function1<Int, Unit> {
  override fun invoke(orderType: Int) {
    // Order type 6 leaves the shared flag as it is. Any other type sets it, and nothing here
    // clears it.
    if(!(orderType == 6)) {
      sortChange.element = true
    }
    fragment.binding.ivFilterSort.setColorFilter(fragment.requireContext().getColor(if(sortChange.element) R.color.color_134AED else R.color.color_222222))
    if(fragment.clientVM.filterFactorsMap.get("sort") != orderType) {
      fragment.clientVM.filterFactorsMap.put("sort", orderType)
      fragment.pageNo = 1
      fragment.loadData()
    }
  }
}
