package com.sohu.focus.customerfollowup.client.manager.group

import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.databinding.ItemManagerGroupEditBinding

/** A group row in edit mode. */
class EditViewHolder(val binding: ItemManagerGroupEditBinding) : RecyclerView.ViewHolder(binding.root)
