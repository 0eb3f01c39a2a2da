/*
 * Holds an outer client row's binding and a layout manager slot, which stays null until something
 * stores a manager there.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.databinding.ItemOuterClientRecyclerBinding

class InnerClientViewHolder(val binding: ItemOuterClientRecyclerBinding) :
    RecyclerView.ViewHolder(binding.root) {
    var linearLayoutManager: LinearLayoutManager? = null
}
