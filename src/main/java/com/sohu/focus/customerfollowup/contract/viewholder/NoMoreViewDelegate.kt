/*
 * Supplies the end-of-list row for NoMoreData items: onCreateViewHolder inflates the fixed layout
 * and onBindViewHolder does nothing, as the row has no per-item content.
 */
package com.sohu.focus.customerfollowup.contract.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.sohu.focus.customerfollowup.contract.data.NoMoreData
import com.sohu.focus.customerfollowup.databinding.ItemNoMoreDataBinding

class NoMoreViewDelegate: ItemViewDelegate<NoMoreData,NoMoreViewDelegate.NoMoreDataHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): NoMoreDataHolder {
        val binding = ItemNoMoreDataBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return NoMoreDataHolder(binding)
    }

    /**
     * Left empty because the inflated layout already holds everything the row shows.
     */
    override fun onBindViewHolder(holder: NoMoreDataHolder, item: NoMoreData) {}

    class NoMoreDataHolder(val binding: ItemNoMoreDataBinding): RecyclerView.ViewHolder(binding.root)
}
