package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.databinding.ItemInvalidListBinding

/**
 * Row of a dimension that is not shown (更多维度); tapping it moves the dimension to the shown list.
 */
class InValidViewHolder(val binding: ItemInvalidListBinding) : RecyclerView.ViewHolder(binding.root)
