package com.sohu.focus.customerfollowup.client.manager.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.databinding.ItemOuterRecyclerBinding

/**
 * A consultant row with its clients; the clients' layout manager is kept so the adapter can
 * remember how far they were scrolled when the row is recycled.
 */
class OuterViewHolder(val binding: ItemOuterRecyclerBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until the adapter sets it when binding the row.
     */
    var linearLayoutManager: LinearLayoutManager? = null
}
