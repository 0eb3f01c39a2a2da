package com.sohu.focus.customerfollowup.client.manager.list

import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.databinding.ItemFooterBinding

/** The "no more data" row at the end of a list. */
class FooterViewHolder(val binding: ItemFooterBinding) : RecyclerView.ViewHolder(binding.root)
