package com.sohu.focus.customerfollowup.statistics.dimensionmanagement.adapter

import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.databinding.ItemEmptyViewBinding

/**
 * Trailing row of the dimension list, showing the empty state while no dimension is left out.
 */
class EmptyViewHolder(val binding: ItemEmptyViewBinding) : RecyclerView.ViewHolder(binding.root)
