package com.sohu.focus.customerfollowup.client.manager.group

import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.databinding.ItemManagerGroupPreviewBinding

/** A group row with its client count. */
class PreviewViewHolder(val binding: ItemManagerGroupPreviewBinding) : RecyclerView.ViewHolder(binding.root)
