/*
 * Shows the total-count text and hides the list container, and changes nothing else.
 */
package com.sohu.focus.customerfollowup.client.list

import android.view.View

internal class ClientResultsVisibilityUpdater1(private val fragment: ClientFragment) : Function0<Unit>
   {
  override fun invoke() {
    fragment.binding.tvTotalCount.visibility = View.VISIBLE
    fragment.binding.llRecycleList.visibility = View.GONE
  }
}
