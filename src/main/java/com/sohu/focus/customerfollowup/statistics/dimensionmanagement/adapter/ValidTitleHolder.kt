package com.sohu.focus.customerfollowup.statistics.dimensionmanagement.adapter

import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.databinding.ItemDimensionTitleBinding

/**
 * Section title row of the dimension list (已有维度 or 更多维度).
 */
class ValidTitleHolder(val binding: ItemDimensionTitleBinding) : RecyclerView.ViewHolder(binding.root)
