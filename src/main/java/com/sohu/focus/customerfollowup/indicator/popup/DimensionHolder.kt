package com.sohu.focus.customerfollowup.indicator.popup

import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.databinding.ItemDimensionListBinding

/** A row of the dimension popup of the indicator analysis. */
class DimensionHolder(val binding: ItemDimensionListBinding) : RecyclerView.ViewHolder(binding.root)
