/*
 * Holds the item binding used by ValidAdapter; both drag callbacks do nothing when an item is
 * picked up or released.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.databinding.ItemValidListBinding

class ValidViewHolder(val binding: ItemValidListBinding) : RecyclerView.ViewHolder(binding.root),
  IItemTouchHelperViewHolder {

  override fun onItemSelected() {

  }

  override fun onItemClear() {
  }

}
